/*
 * Evaluates attribute grammar equations for one node in its context. Each inherited, synthesized
 * and local value, each decorated child and local, and the forward are computed on first demand
 * and stored in a per-node slot; a null slot means not yet computed. Inherited equations run in
 * the parent, while synthesized and local equations and the forward run in this node. A forward
 * gets the inherited attributes its forwarding production does not supply from that production's
 * node, through forwardParent. A failure in an attribute, a local or the forward is wrapped in a
 * trace naming what was being evaluated.
 */
package common;

import common.exceptions.SilverError;
import common.exceptions.SilverInternalError;
import common.exceptions.TraceException;

/**
 * A node paired with its inherited attributes. Attribute values, decorated children, locals and
 * the forward are computed on demand and cached.
 */
public class DecoratedNode implements Typed {

	/** Marks a slot whose value is being computed, to report circular demands. */
	private static final Object IN_PROGRESS = new Object();

	/**
	 * The undecorated node whose equations and counts drive this decoration; it is null only for
	 * the top node, where every cache array is empty.
	 */
	protected final Node self;

	/** The node whose equations supply the inherited attributes (inhs are evaluated in it). */
	protected final DecoratedNode parent;

	/** Inherited attribute equations, evaluated in parent; may be null. */
	protected final Lazy[] inheritedAttributes;

	/** If this node is the forward of another, that node: it supplies missing inherited attributes. */
	protected final DecoratedNode forwardParent;

	/**
	 * The four-argument constructor builds a fresh context from self with a null second argument.
	 */
	public final OriginContext originCtx;

	/**
	 * Caches indexed like the node's attribute, child and local numbers: each slot is null until
	 * computed, and for inherited, synthesized and local values it holds IN_PROGRESS while the
	 * value is being computed.
	 */
	private final Object[] inheritedValues;
	private final Object[] synthesizedValues;
	private final Object[] childValues;
	private final Object[] localValues;
	/**
	 * Kept apart from localValues because a local is cached both as it is and decorated.
	 */
	private final Object[] localDecoratedValues;
	/**
	 * Null until first computed; it holds IN_PROGRESS while forward() builds it.
	 */
	private Object forwardValue;

	public DecoratedNode(final Node self, final DecoratedNode parent, final Lazy[] inhs, final DecoratedNode forwardParent) {
		this(self, parent, inhs, forwardParent, new OriginContext(self, null));
	}

	public DecoratedNode(final Node self, final DecoratedNode parent, final Lazy[] inhs, final DecoratedNode forwardParent, final OriginContext originCtx) {
		this.self = self;
		this.parent = parent;
		this.inheritedAttributes = inhs;
		this.forwardParent = forwardParent;
		this.originCtx = originCtx;
		if (self == null) {
			// With no node there is nothing to count, so all five caches share one empty array.
			inheritedValues = synthesizedValues = childValues = localValues = localDecoratedValues = new Object[0];
		} else {
			inheritedValues = new Object[self.getNumberOfInhAttrs()];
			synthesizedValues = new Object[self.getNumberOfSynAttrs()];
			childValues = new Object[self.getNumberOfChildren()];
			final int nl = self.getNumberOfLocalAttrs();
			localValues = new Object[nl];
			localDecoratedValues = new Object[nl];
		}
	}

	/**
	 * The node without its decoration.
	 */
	public Node undecorate() {
		return self;
	}

	public Node getNode() {
		return self;
	}

	public DecoratedNode getParent() {
		return parent;
	}

	public DecoratedNode getForwardParent() {
		return forwardParent;
	}

	@Override
	public TypeRep getType() {
		return new DecoratedTypeRep(self.getType());
	}

	// ---- Inherited attributes ----

	@SuppressWarnings("unchecked")
	public <T> T inherited(final int attribute) {
		Object v = inheritedValues[attribute];
		if (v == IN_PROGRESS) {
			throw new SilverError("Circular demand of inherited attribute " + self.getNameOfInhAttr(attribute) + " on " + self.getName());
		}
		if (v == null) {
			// Marks the slot before evaluating, so that a demand of the same attribute from inside
			// its own equation hits the check above and reports a cycle instead of recursing.
			inheritedValues[attribute] = IN_PROGRESS;
			try {
				v = evalInherited(attribute);
			} catch (final Throwable t) {
				// Clears the mark on failure, so a later demand retries instead of reporting a
				// false cycle.
				inheritedValues[attribute] = null;
				throw handleInhError(attribute, t);
			}
			inheritedValues[attribute] = v;
		}
		return (T) v;
	}

	private Object evalInherited(final int attribute) {
		// A missing array, an array too short for the index, or a null entry all count as no
		// equation here, and the search moves on to the forward parent.
		final Lazy l = (inheritedAttributes == null || attribute >= inheritedAttributes.length) ? null : inheritedAttributes[attribute];
		if (l != null) {
			// The equation belongs to the parent production, so it is evaluated with parent as its
			// context.
			return Util.demand(l.eval(parent));
		}
		if (forwardParent != null) {
			// For a forward, the forwarding node's own inherited value stands in; that call has
			// its own cache and cycle check.
			return forwardParent.inherited(attribute);
		}
		throw new SilverError("Inherited attribute '" + self.getNameOfInhAttr(attribute) + "' not provided to " + self.getName()
				+ (parent == null || parent.self == null ? "" : " by " + parent.self.getName()));
	}

	private RuntimeException handleInhError(final int attribute, final Throwable t) {
		return new TraceException("While evaluating inherited attribute '" + self.getNameOfInhAttr(attribute) + "' of " + self.getName(), t);
	}

	public Lazy getInheritedAttributeLazy(final int attribute) {
		// Returns the raw equation without evaluating it, or null when no array was given.
		return inheritedAttributes == null ? null : inheritedAttributes[attribute];
	}

	// ---- Synthesized attributes ----

	@SuppressWarnings("unchecked")
	public <T> T synthesized(final int attribute) {
		Object v = synthesizedValues[attribute];
		if (v == IN_PROGRESS) {
			throw new SilverError("Circular demand of synthesized attribute " + self.getNameOfSynAttr(attribute) + " on " + self.getName());
		}
		if (v == null) {
			synthesizedValues[attribute] = IN_PROGRESS;
			try {
				v = evalSyn(attribute);
			} catch (final Throwable t) {
				synthesizedValues[attribute] = null;
				throw new TraceException("While evaluating synthesized attribute '" + self.getNameOfSynAttr(attribute) + "' of " + self.getName(), t);
			}
			synthesizedValues[attribute] = v;
		}
		return (T) v;
	}

	/**
	 * Looks in order at the production's own equation, then the forward's value, then the
	 * nonterminal's default; it is an error only when all three are missing. For example, a
	 * forwarding production with no equation for attribute 2 returns forward().synthesized(2).
	 */
	private Object evalSyn(final int attribute) {
		final Lazy l = self.getSynthesized(attribute);
		if (l != null) {
			return Util.demand(l.eval(this));
		}
		if (self.hasForward()) {
			return forward().synthesized(attribute);
		}
		final Lazy d = self.getDefaultSynthesized(attribute);
		if (d != null) {
			return Util.demand(d.eval(this));
		}
		throw new SilverError("Production " + self.getName() + " has no equation for synthesized attribute '" + self.getNameOfSynAttr(attribute) + "'");
	}

	// ---- Children ----

	/**
	 * The child as it is stored (demanded), undecorated.
	 */
	@SuppressWarnings("unchecked")
	public <T> T childAsIs(final int child) {
		return (T) self.getChild(child);
	}

	/**
	 * The child as it is stored, possibly still a thunk.
	 */
	public Object childAsIsLazy(final int child) {
		return self.getChildLazy(child);
	}

	/**
	 * The child decorated with the inherited attributes this production gives it.
	 */
	public DecoratedNode childDecorated(final int child) {
		// No IN_PROGRESS mark is set here; the cache only makes sure the child is decorated once.
		Object v = childValues[child];
		if (v == null) {
			final Object c = self.getChild(child);
			// A child stored already decorated is used as is, without this production's inherited
			// equations.
			if (c instanceof DecoratedNode) {
				v = c;
			} else if (c instanceof Node) {
				// The child is decorated with this node as its parent, so its inherited equations
				// are evaluated here.
				v = ((Node) c).decorate(this, self.getChildInheritedAttributes(child));
			} else {
				throw new SilverInternalError("Child " + child + " of " + self.getName() + " is not a node: " + c);
			}
			childValues[child] = v;
		}
		return (DecoratedNode) v;
	}

	/**
	 * The lazy variants wrap the same call in a Thunk, so nothing runs until the thunk is
	 * demanded, and the result still goes through the caches.
	 */
	public Thunk<DecoratedNode> childDecoratedLazy(final int child) {
		return new Thunk<DecoratedNode>(new Thunk.Evaluable<DecoratedNode>() {
			@Override
			public final DecoratedNode eval() {
				return childDecorated(child);
			}
		});
	}

	public Thunk<Object> childDecoratedSynthesizedLazy(final int child, final int attribute) {
		return new Thunk<Object>(new Thunk.Evaluable<Object>() {
			@Override
			public final Object eval() {
				return childDecorated(child).synthesized(attribute);
			}
		});
	}

	/**
	 * A synthesized attribute of a child that is already decorated (of a decorated type).
	 */
	public Thunk<Object> childAsIsSynthesizedLazy(final int child, final int attribute) {
		return new Thunk<Object>(new Thunk.Evaluable<Object>() {
			@Override
			public final Object eval() {
				// Casts without decorating, so the child must already be stored as a
				// DecoratedNode.
				return ((DecoratedNode) self.getChild(child)).synthesized(attribute);
			}
		});
	}

	// ---- Laziness over this node's own attributes ----

	public Thunk<Object> contextInheritedLazy(final int attribute) {
		return new Thunk<Object>(new Thunk.Evaluable<Object>() {
			@Override
			public final Object eval() {
				return inherited(attribute);
			}
		});
	}

	public Thunk<Object> contextSynthesizedLazy(final int attribute) {
		return new Thunk<Object>(new Thunk.Evaluable<Object>() {
			@Override
			public final Object eval() {
				return synthesized(attribute);
			}
		});
	}

	// ---- Locals ----

	@SuppressWarnings("unchecked")
	public <T> T localAsIs(final int key) {
		Object v = localValues[key];
		if (v == IN_PROGRESS) {
			throw new SilverError("Circular demand of local " + self.getNameOfLocalAttr(key) + " in " + self.getName());
		}
		if (v == null) {
			// The missing-equation check comes before the mark, so a failed lookup leaves the slot
			// null.
			final Lazy l = self.getLocal(key);
			if (l == null) {
				throw new SilverError("Local " + self.getNameOfLocalAttr(key) + " of " + self.getName() + " has no equation");
			}
			localValues[key] = IN_PROGRESS;
			try {
				v = Util.demand(l.eval(this));
			} catch (final Throwable t) {
				localValues[key] = null;
				throw new TraceException("While evaluating local '" + self.getNameOfLocalAttr(key) + "' in " + self.getName(), t);
			}
			localValues[key] = v;
		}
		return (T) v;
	}

	public Thunk<Object> localAsIsLazy(final int key) {
		return new Thunk<Object>(new Thunk.Evaluable<Object>() {
			@Override
			public final Object eval() {
				return localAsIs(key);
			}
		});
	}

	/**
	 * The local decorated with the inherited attributes this production gives it.
	 */
	public DecoratedNode localDecorated(final int key) {
		Object v = localDecoratedValues[key];
		if (v == null) {
			// Goes through localAsIs, so the undecorated value is cached too and a cycle in it is
			// still reported.
			final Object l = localAsIs(key);
			if (l instanceof DecoratedNode) {
				v = l;
			} else if (l instanceof Node) {
				v = ((Node) l).decorate(this, self.getLocalInheritedAttributes(key));
			} else {
				throw new SilverInternalError("Local " + self.getNameOfLocalAttr(key) + " of " + self.getName() + " is not a node: " + l);
			}
			localDecoratedValues[key] = v;
		}
		return (DecoratedNode) v;
	}

	public Thunk<DecoratedNode> localDecoratedLazy(final int key) {
		return new Thunk<DecoratedNode>(new Thunk.Evaluable<DecoratedNode>() {
			@Override
			public final DecoratedNode eval() {
				return localDecorated(key);
			}
		});
	}

	// ---- Forwarding ----

	/**
	 * The forward of this node, decorated with the forward's inherited attribute equations of
	 * this production (evaluated here); the rest come from this node's own inherited attributes.
	 */
	public DecoratedNode forward() {
		if (forwardValue == IN_PROGRESS) {
			throw new SilverError("Circular demand of the forward of " + self.getName());
		}
		if (forwardValue == null) {
			if (!self.hasForward()) {
				throw new SilverInternalError("Production " + self.getName() + " does not forward");
			}
			forwardValue = IN_PROGRESS;
			try {
				// evalForward runs with this node as its context, and its result is demanded down
				// to a Node.
				final Node f = (Node) Util.demand(self.evalForward(this));
				// The array is sized by the forward's inherited attribute count, not this node's;
				// each entry is this production's forward equation for that index, and may be
				// null.
				final int n = f.getNumberOfInhAttrs();
				final Lazy[] inhs = new Lazy[n];
				for (int i = 0; i < n; i++) {
					inhs[i] = self.getForwardInheritedAttributes(i);
				}
				// The parent is this node, so the forward equations run here; forwardParent is
				// also this node, so any null entry falls back in evalInherited to this node's own
				// inherited value.
				forwardValue = new DecoratedNode(f, this, inhs, this);
			} catch (final Throwable t) {
				forwardValue = null;
				throw new TraceException("While evaluating the forward of " + self.getName(), t);
			}
		}
		return (DecoratedNode) forwardValue;
	}

	public Thunk<DecoratedNode> forwardLazy() {
		return new Thunk<DecoratedNode>(new Thunk.Evaluable<DecoratedNode>() {
			@Override
			public final DecoratedNode eval() {
				return forward();
			}
		});
	}

	/**
	 * Follows forwards to the node that does not forward.
	 */
	public DecoratedNode forwardsTo() {
		DecoratedNode d = this;
		// Stops at the top node (null self) or at the first node that does not forward; each step
		// uses the cached forward().
		while (d.self != null && d.self.hasForward()) {
			d = d.forward();
		}
		return d;
	}

	// ---- Other ----

	/**
	 * Decorates this node's undecorated node afresh, in the given context with the given
	 * inherited attributes.
	 */
	public DecoratedNode decorate(final DecoratedNode parent, final Lazy[] inhs) {
		// Uses the undecorated node with the given parent and equations, not this decoration's own
		// parent or inherited equations.
		return self.decorate(parent, inhs);
	}

	public String getNameOfInhAttr(final int index) {
		return self.getNameOfInhAttr(index);
	}

	public String getNameOfSynAttr(final int index) {
		return self.getNameOfSynAttr(index);
	}

	@Override
	public String toString() {
		// The top node has no self, so it prints as "<top>".
		return "Decorated " + (self == null ? "<top>" : self.getName());
	}
}
