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
	 * The base equation. Without one, a synthesized collection of a forwarding production starts
	 * from the forward's value.
	 */
	public Lazy getBase() {
		if (base == null) {
			return new Lazy() {
				@Override
				public final Object eval(final DecoratedNode context) {
					if (index >= 0 && context.undecorate().hasForward()) {
						return context.forward().synthesized(index);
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
