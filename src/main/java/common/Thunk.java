package common;

import common.exceptions.SilverError;

/**
 * A lazily evaluated value. The value is computed once, on the first eval(), and then kept.
 */
public class Thunk<T> {

	/**
	 * The computation a thunk defers.
	 */
	public static interface Evaluable<T> {
		T eval();
	}

	private Evaluable<T> e;
	private Object o;
	private boolean evaluating = false;

	public Thunk(final Evaluable<T> e) {
		this.e = e;
	}

	@SuppressWarnings("unchecked")
	public final T eval() {
		if (e != null) {
			if (evaluating) {
				throw new SilverError("Circularity: a value was demanded while it was being computed.");
			}
			evaluating = true;
			try {
				Object v = e.eval();
				// A thunk that yields a thunk yields that thunk's value.
				while (v instanceof Thunk) {
					v = ((Thunk<?>) v).eval();
				}
				o = v;
				e = null;
			} finally {
				evaluating = false;
			}
		}
		return (T) o;
	}

	/**
	 * A thunk holding an already computed value.
	 */
	public static <T> Thunk<T> fromValue(final T value) {
		final Thunk<T> t = new Thunk<T>(null);
		t.o = value;
		return t;
	}

	/**
	 * Turns a (possibly lazy) decorated node into a thunk of its undecorated node.
	 */
	public static <T> Thunk<T> transformUndecorate(final Object decorated) {
		return new Thunk<T>(new Evaluable<T>() {
			@Override
			@SuppressWarnings("unchecked")
			public final T eval() {
				final Object d = Util.demand(decorated);
				if (d instanceof DecoratedNode) {
					return (T) ((DecoratedNode) d).undecorate();
				}
				return (T) d;
			}
		});
	}

	@Override
	public String toString() {
		return e == null ? "Thunk(" + o + ")" : "Thunk(unevaluated)";
	}
}
