/*
 * Offers set operations over TreeSet, ordered by a Comparator that calls a language-level
 * comparison function through the FFI origin context. Operations that yield a set clone their
 * argument and change only the clone, so the sets passed in stay as they were; queries read the
 * set directly. Two elements that the comparison calls equal count as one element.
 */
package common.rawlib;

import java.util.Comparator;
import java.util.TreeSet;

import common.ConsCell;
import common.NodeFactory;
import common.OriginContext;
import common.Util;

/**
 * Persistent sets over java.util.TreeSet ordered by a comparison function: operations copy and
 * never change their arguments.
 */
public final class RawTreeSet {

	private RawTreeSet() {
	}

	/**
	 * The order a comparison function (Integer ::= a a) gives.
	 */
	public static Comparator<Object> comparatorOf(final NodeFactory<Integer> cmp) {
		return new Comparator<Object>() {
			@Override
			public int compare(final Object a, final Object b) {
				// Passes the two elements to the function, forces its result and unboxes it as the
				// usual negative, zero or positive answer; a result that is not an Integer fails
				// the cast.
				return ((Integer) Util.demand(cmp.invoke(OriginContext.FFI_CONTEXT, new Object[] { a, b }, null))).intValue();
			}
		};
	}

	public static TreeSet<Object> empty(final NodeFactory<Integer> cmp) {
		return new TreeSet<Object>(comparatorOf(cmp));
	}

	@SuppressWarnings("unchecked")
	private static TreeSet<Object> copy(final TreeSet<?> s) {
		// clone copies the tree structure and keeps the comparator, but the elements themselves
		// are shared.
		return (TreeSet<Object>) s.clone();
	}

	public static TreeSet<Object> add(final ConsCell elems, final TreeSet<?> set) {
		final TreeSet<Object> result = copy(set);
		for (ConsCell c = elems; !c.nil(); c = c.tail()) {
			// An element that the comparator ranks equal to one already present is not added
			// again.
			result.add(c.head());
		}
		return result;
	}

	public static ConsCell toList(final TreeSet<?> set) {
		return ConsCell.fromList(new java.util.ArrayList<Object>(set));
	}

	public static TreeSet<Object> union(final TreeSet<?> l, final TreeSet<?> r) {
		final TreeSet<Object> result = copy(l);
		result.addAll(r);
		return result;
	}

	public static TreeSet<Object> intersect(final TreeSet<?> l, final TreeSet<?> r) {
		final TreeSet<Object> result = copy(l);
		result.retainAll(r);
		return result;
	}

	public static TreeSet<Object> difference(final TreeSet<?> l, final TreeSet<?> r) {
		final TreeSet<Object> result = copy(l);
		result.removeAll(r);
		return result;
	}

	public static boolean contains(final Object elem, final TreeSet<?> set) {
		return set.contains(Util.demand(elem));
	}

	/**
	 * Whether every element of the list is in the set.
	 */
	public static boolean containsAll(final ConsCell elems, final TreeSet<?> set) {
		for (ConsCell c = elems; !c.nil(); c = c.tail()) {
			// Stops at the first missing element; an empty list gives true.
			if (!set.contains(c.head())) {
				return false;
			}
		}
		return true;
	}

	/**
	 * The set without the elements of the list.
	 */
	public static TreeSet<Object> removeAll(final ConsCell elems, final TreeSet<?> set) {
		final TreeSet<Object> result = copy(set);
		for (ConsCell c = elems; !c.nil(); c = c.tail()) {
			// Removing an element that is absent leaves the copy unchanged.
			result.remove(c.head());
		}
		return result;
	}

	public static boolean isEmpty(final TreeSet<?> set) {
		return set.isEmpty();
	}

	public static int size(final TreeSet<?> set) {
		return set.size();
	}
}
