package common.rawlib;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

import common.ConsCell;
import common.Node;
import common.NodeFactory;
import common.Reflection;
import common.Util;

/**
 * Persistent directed graphs: a TreeMap from each vertex to the TreeSet of vertices it has edges
 * to, ordered by a comparison function. Operations copy and never change their arguments.
 */
public final class RawGraph {

	private RawGraph() {
	}

	public static TreeMap<Object, TreeSet<Object>> empty(final NodeFactory<Integer> cmp) {
		return new TreeMap<Object, TreeSet<Object>>(RawTreeSet.comparatorOf(cmp));
	}

	@SuppressWarnings("unchecked")
	private static TreeMap<Object, TreeSet<Object>> copy(final TreeMap<?, ?> g) {
		final TreeMap<Object, TreeSet<Object>> result = new TreeMap<Object, TreeSet<Object>>((Comparator<Object>) g.comparator());
		for (final Map.Entry<?, ?> e : g.entrySet()) {
			result.put(e.getKey(), (TreeSet<Object>) ((TreeSet<Object>) e.getValue()).clone());
		}
		return result;
	}

	private static void addEdge(final TreeMap<Object, TreeSet<Object>> g, final Object from, final Object to) {
		TreeSet<Object> s = g.get(from);
		if (s == null) {
			s = new TreeSet<Object>(g.comparator());
			g.put(from, s);
		}
		s.add(to);
	}

	/**
	 * The graph with the edges of a list of pairs (from, to) added.
	 */
	public static TreeMap<Object, TreeSet<Object>> add(final ConsCell edges, final TreeMap<?, ?> graph) {
		final TreeMap<Object, TreeSet<Object>> result = copy(graph);
		for (ConsCell c = edges; !c.nil(); c = c.tail()) {
			final Node pair = (Node) Util.demand(c.head());
			addEdge(result, Util.demand(pair.getChild(0)), Util.demand(pair.getChild(1)));
		}
		return result;
	}

	/**
	 * The vertices a vertex has edges to (an empty set if none).
	 */
	public static TreeSet<Object> edgesFrom(final Object from, final TreeMap<?, ?> graph) {
		@SuppressWarnings("unchecked")
		final TreeSet<Object> s = (TreeSet<Object>) graph.get(Util.demand(from));
		if (s == null) {
			@SuppressWarnings("unchecked")
			final Comparator<Object> cmp = (Comparator<Object>) graph.comparator();
			return new TreeSet<Object>(cmp);
		}
		return s;
	}

	public static boolean contains(final Object from, final Object to, final TreeMap<?, ?> graph) {
		final TreeSet<?> s = (TreeSet<?>) graph.get(Util.demand(from));
		return s != null && s.contains(Util.demand(to));
	}

	/**
	 * The edges as a list of pairs.
	 */
	public static ConsCell toList(final TreeMap<?, ?> graph) {
		final ArrayList<Object> result = new ArrayList<Object>();
		for (final Map.Entry<?, ?> e : graph.entrySet()) {
			for (final Object to : (TreeSet<?>) e.getValue()) {
				result.add(Reflection.makePair(e.getKey(), to));
			}
		}
		return ConsCell.fromList(result);
	}

	/**
	 * The graph with an edge from each vertex to every vertex reachable from it.
	 */
	public static TreeMap<Object, TreeSet<Object>> transitiveClosure(final TreeMap<?, ?> graph) {
		final TreeMap<Object, TreeSet<Object>> result = copy(graph);
		for (final Object v : new ArrayList<Object>(result.keySet())) {
			final TreeSet<Object> reach = result.get(v);
			final ArrayDeque<Object> todo = new ArrayDeque<Object>(reach);
			while (!todo.isEmpty()) {
				final TreeSet<?> next = (TreeSet<?>) graph.get(todo.pop());
				if (next != null) {
					for (final Object w : next) {
						if (reach.add(w)) {
							todo.push(w);
						}
					}
				}
			}
		}
		return result;
	}
}
