/*
 * A function node that returns a new production graph whose edge list is replaced by every pair
 * (a, b) such that b is reachable from a along one or more edges. invoke decorates a fresh
 * PupdateGraph so that vertices have a parent to be decorated under. It then identifies each
 * vertex by its vertexComparisonKey string, builds a successor map, and runs a breadth-first
 * search from each source. The result keeps g's name and nonterminal children, and any failure is
 * rethrown wrapped in a trace that names the function.
 */
package silver.definition.flow.driver;

/**
 * The graph with the dependencies its edges imply.
 */
public final class PupdateGraph extends common.FunctionNode {

	public static final int i_g = 0;
	public static final int i_prodEnv = 1;
	public static final int i_ntEnv = 2;
	public static final Class<?>[] childTypes = {silver.definition.flow.driver.NProductionGraph.class, Object.class, Object.class};

	public static final int num_local_attrs = Init.count_local__ON__silver_definition_flow_driver_updateGraph;
	public static final String[] occurs_local = new String[num_local_attrs];

	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[3][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	static {
		childInheritedAttributes[i_g] = new common.Lazy[silver.definition.flow.driver.NProductionGraph.num_inh_attrs];
	}

	private Object child_g;
	private Object child_prodEnv;
	private Object child_ntEnv;

	public PupdateGraph(final Object c_g, final Object c_prodEnv, final Object c_ntEnv) {
		super();
		this.child_g = c_g;
		this.child_prodEnv = c_prodEnv;
		this.child_ntEnv = c_ntEnv;
	}

	public final silver.definition.flow.driver.NProductionGraph getChild_g() {
		return (silver.definition.flow.driver.NProductionGraph) (this.child_g = common.Util.demand(this.child_g));
	}
	public final Object getChild_prodEnv() {
		return (this.child_prodEnv = common.Util.demand(this.child_prodEnv));
	}
	public final Object getChild_ntEnv() {
		return (this.child_ntEnv = common.Util.demand(this.child_ntEnv));
	}

	@Override
	public Object getChild(final int index) {
		switch(index) {
		case i_g: return getChild_g();
		case i_prodEnv: return getChild_prodEnv();
		case i_ntEnv: return getChild_ntEnv();
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch(index) {
		case i_g: return child_g;
		case i_prodEnv: return child_prodEnv;
		case i_ntEnv: return child_ntEnv;
		default: return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 3;
	}

	@Override
	public common.Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}

	@Override
	public common.Lazy[] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
	}

	@Override
	public common.Lazy getLocal(final int key) {
		return localAttributes[key];
	}

	@Override
	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}

	@Override
	public final String getNameOfLocalAttr(final int index) {
		return occurs_local[index];
	}

	@Override
	public String getName() {
		return "silver:definition:flow:driver:updateGraph";
	}

	public static silver.definition.flow.driver.NProductionGraph invoke(final common.OriginContext originCtx, final Object c_g, final Object c_prodEnv, final Object c_ntEnv) {
		try {
			// The decorated node serves as the parent context for keyOf when vertices are
			// decorated.
			final common.DecoratedNode context = new PupdateGraph(c_g, c_prodEnv, c_ntEnv).decorate(originCtx);
			// Adds every dependency that follows from the edges (the transitive closure), so a
			// vertex is linked to everything it reaches.
			final common.Node g = context.childAsIs(i_g);
			// Vertices are identified by key string, not by object identity, and the first vertex
			// seen with a key is the one emitted. Linked maps keep first-seen order, so the output
			// order is fixed for a given input list.
			final java.util.LinkedHashMap<String, Object> vertices = new java.util.LinkedHashMap<String, Object>();
			final java.util.LinkedHashMap<String, java.util.LinkedHashSet<String>> succ = new java.util.LinkedHashMap<String, java.util.LinkedHashSet<String>>();
			// Each list element may be a thunk and is forced before it is read as a pair.
			for (final Object e : (common.ConsCell) g.getChild(2)) {
				final common.Node pair = (common.Node) common.Util.demand(e);
				final String a = keyOf(context, pair.getChild(0));
				final String b = keyOf(context, pair.getChild(1));
				vertices.putIfAbsent(a, pair.getChild(0));
				vertices.putIfAbsent(b, pair.getChild(1));
				// Duplicate edges collapse because successors form a set. A vertex with no
				// outgoing edge has no entry in succ and so never appears as a source.
				succ.computeIfAbsent(a, k -> new java.util.LinkedHashSet<String>()).add(b);
			}
			final java.util.ArrayList<Object> edges = new java.util.ArrayList<Object>();
			for (final String a : succ.keySet()) {
				final java.util.LinkedHashSet<String> seen = new java.util.LinkedHashSet<String>();
				// Worked example: edges (A,B) and (B,C) give succ A:{B} and B:{C}. From A the
				// queue holds B; polling B adds it to seen and queues C; polling C adds it, and C
				// has no successors. So A yields (A,B) and (A,C), then B yields (B,C).
				final java.util.ArrayDeque<String> todo = new java.util.ArrayDeque<String>(succ.get(a));
				while (!todo.isEmpty()) {
					final String b = todo.poll();
					// seen.add returns false for a vertex already visited, so each vertex is
					// expanded once and cycles end. On a cycle back to a, a itself lands in seen,
					// which produces the pair (a,a).
					if (seen.add(b) && succ.containsKey(b)) {
						todo.addAll(succ.get(b));
					}
				}
				for (final String b : seen) {
					edges.add(new core.Ppair(vertices.get(a), vertices.get(b)));
				}
			}
			// The new graph reuses g's name and nonterminal children; fromList turns the collected
			// pairs into a cons list in the order built above.
			return new PproductionGraph(g.getChild(0), g.getChild(1), common.ConsCell.fromList(edges));
		} catch(final Throwable t) {
			throw new common.exceptions.TraceException("Error while evaluating function silver:definition:flow:driver:updateGraph", t);
		}
	}

	private static String keyOf(final common.DecoratedNode context, final Object v) {
		// Decorates the vertex with this function's context as parent and no inherited attributes,
		// then reads its comparison key as a string.
		return ((common.Node) v).decorate(context, (common.Lazy[]) null).synthesized(silver.definition.flow.ast.Init.silver_definition_flow_ast_vertexComparisonKey__ON__silver_definition_flow_ast_FlowVertex).toString();
	}

	public static final common.NodeFactory<silver.definition.flow.driver.NProductionGraph> factory = new Factory();

	public static final class Factory extends common.NodeFactory<silver.definition.flow.driver.NProductionGraph> {
		@Override
		public final silver.definition.flow.driver.NProductionGraph invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			// Evaluates at once through the static invoke rather than constructing a node.
			return PupdateGraph.invoke(originCtx, children[0], children[1], children[2]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// The signature takes a ProductionGraph, a String-keyed map of ProductionGraph and a
			// String-keyed map of String graphs, and returns a ProductionGraph.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:flow:driver:ProductionGraph"), new common.TypeRep[] {new common.BaseTypeRep("silver:definition:flow:driver:ProductionGraph"), new common.AppTypeRep(new common.AppTypeRep(new common.BaseTypeRep("silver:util:raw:treemap:Map"), new common.BaseTypeRep("String")), new common.BaseTypeRep("silver:definition:flow:driver:ProductionGraph")), new common.AppTypeRep(new common.AppTypeRep(new common.BaseTypeRep("silver:util:raw:treemap:Map"), new common.BaseTypeRep("String")), new common.AppTypeRep(new common.BaseTypeRep("silver:util:raw:graph:Graph"), new common.BaseTypeRep("String")))}, new String[0], new common.TypeRep[0]);
		}
		@Override
		public final String toString() {
			return "silver:definition:flow:driver:updateGraph";
		}
	}
}
