package common;

import java.util.ArrayList;

/**
 * The equation of a collection attribute: a base value and pieces contributed by aspects, which
 * the subclass (or anonymous class) combines in eval.
 */
public abstract class CollectionAttribute implements Lazy {

	protected final int index;
	protected Lazy base = null;
	protected final ArrayList<Lazy> pieces = new ArrayList<Lazy>();

	public CollectionAttribute() {
		this(-1);
	}

	public CollectionAttribute(final int index) {
		this.index = index;
	}

	public int getIndex() {
		return index;
	}

	/**
	 * The base equation. Without one, a synthesized collection starts from what the attribute
	 * would be without this production's equation: the forward's value if the production
	 * forwards, else the nonterminal's default.
	 */
	public Lazy getBase() {
		if (base == null) {
			return new Lazy() {
				@Override
				public final Object eval(final DecoratedNode context) {
					if (index >= 0) {
						final Node self = context.undecorate();
						if (self.hasForward()) {
							return context.forward().synthesized(index);
						}
						final Lazy d = self.getDefaultSynthesized(index);
						if (d != null) {
							return d.eval(context);
						}
					}
					throw new common.exceptions.SilverError("Collection attribute "
							+ (index < 0 ? "" : "'" + context.getNameOfSynAttr(index) + "' ") + "has no base value on " + context.undecorate().getName());
				}
			};
		}
		return base;
	}

	public void setBase(final Lazy base) {
		this.base = base;
	}

	public ArrayList<Lazy> getPieces() {
		return pieces;
	}

	public void addPiece(final Lazy piece) {
		pieces.add(piece);
	}
}
