/*
 * Holds the runtime list as a chain of cells that ends in the shared nil object. Reading head or
 * tail demands the stored value and writes the result back into the field, so later reads get that
 * result directly. The lazy getters return the field untouched. Length, conversion, iteration and
 * printing all walk the spine through tail(), so each of them forces the whole list.
 */
package common;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import common.exceptions.SilverError;

/**
 * A list: the empty list nil, or a head and a tail. Head and tail may be lazy (thunks); they are
 * demanded when read.
 */
public class ConsCell implements Iterable<Object>, Typed {

	/**
	 * The one empty list: nil() tests identity with it, so a cell built by the public constructor
	 * is never empty, even with null fields.
	 */
	public static final ConsCell nil = new ConsCell();

	protected Object head;
	protected Object tail;

	private ConsCell() {
		this.head = null;
		this.tail = null;
	}

	public ConsCell(final Object head, final Object tail) {
		this.head = head;
		this.tail = tail;
	}

	public boolean nil() {
		return this == nil;
	}

	public Object head() {
		if (this == nil) {
			throw new SilverError("Requested head of empty list");
		}
		// Replaces the possibly lazy field with the demanded value before returning it.
		return head = Util.demand(head);
	}

	public ConsCell tail() {
		if (this == nil) {
			throw new SilverError("Requested tail of empty list");
		}
		return (ConsCell) (tail = Util.demand(tail));
	}

	/**
	 * Returns the field without demanding it, so a caller such as AppendCell can copy a head
	 * without forcing it.
	 */
	public Object headLazy() {
		return head;
	}

	public Object tailLazy() {
		return tail;
	}

	public int length() {
		int n = 0;
		for (ConsCell c = this; !c.nil(); c = c.tail()) {
			n++;
		}
		return n;
	}

	public ArrayList<Object> toList() {
		final ArrayList<Object> result = new ArrayList<Object>();
		for (ConsCell c = this; !c.nil(); c = c.tail()) {
			result.add(c.head());
		}
		return result;
	}

	public Object[] toArray() {
		return toList().toArray();
	}

	public static ConsCell fromList(final List<?> list) {
		ConsCell result = nil;
		// Builds from the last element back so that order is kept: [a, b] gives cons(b, nil), then
		// cons(a, cons(b, nil)); an empty list gives nil.
		for (int i = list.size() - 1; i >= 0; i--) {
			result = new ConsCell(list.get(i), result);
		}
		return result;
	}

	public static ConsCell fromArray(final Object[] array) {
		ConsCell result = nil;
		for (int i = array.length - 1; i >= 0; i--) {
			result = new ConsCell(array[i], result);
		}
		return result;
	}

	@Override
	public Iterator<Object> iterator() {
		return new Iterator<Object>() {
			private ConsCell c = ConsCell.this;

			@Override
			public boolean hasNext() {
				return !c.nil();
			}

			@Override
			public Object next() {
				if (c.nil()) {
					throw new NoSuchElementException();
				}
				final Object h = c.head();
				c = c.tail();
				return h;
			}
		};
	}

	@Override
	public TypeRep getType() {
		return Reflection.getType(this);
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder("[");
		boolean first = true;
		for (ConsCell c = this; !c.nil(); c = c.tail()) {
			if (!first) {
				sb.append(", ");
			}
			first = false;
			final Object h = c.head();
			// String heads are printed quoted and escaped; any other head uses its own toString.
			if (h instanceof StringCatter) {
				sb.append('"').append(Util.escapeString(h.toString())).append('"');
			} else {
				sb.append(h);
			}
		}
		return sb.append(']').toString();
	}
}
