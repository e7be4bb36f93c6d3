/*
 * Builds production flow graphs straight from lists of local equations, without grammar source,
 * and checks that the resulting edge set is the transitive closure of the dependencies given. Each
 * vertex is printed through its vertexComparisonKey, and edges are compared as sorted "from->to"
 * strings, so order does not matter.
 */
package silver.definition.flow.driver;

import static org.junit.Assert.assertEquals;

import java.util.TreeSet;

import org.junit.BeforeClass;
import org.junit.Test;

import common.ConsCell;
import common.OriginContext;
import common.StringCatter;
import common.TopNode;

import silver.definition.flow.ast.PlhsInhVertex;
import silver.definition.flow.ast.PlocalEq;
import silver.definition.flow.ast.PlocalEqVertex;

public class FlowGraphTest {
	private static final OriginContext ctx = OriginContext.ENTRY_CONTEXT;

	@BeforeClass
	public static void initGrammars() {
		common.Util.init();
		silver.composed.Default.Init.initAllStatics();
		silver.composed.Default.Init.init();
		silver.composed.Default.Init.postInit();
	}

	/**
	 * Each definition is a local equation of production g:p for a local of type g:T. deps are the
	 * vertices its value reads.
	 */
	private static PlocalEq local(final String name, final Object... deps) {
		return new PlocalEq(new StringCatter("g:p"), new StringCatter(name), new StringCatter("g:T"), ConsCell.fromArray(deps));
	}

	/**
	 * Decorates a vertex and reads its comparison key, such as "localEqV(x)".
	 */
	private static String key(final Object v) {
		return ((common.Node) v).decorate(TopNode.singleton, (common.Lazy[]) null)
				.synthesized(silver.definition.flow.ast.Init.silver_definition_flow_ast_vertexComparisonKey__ON__silver_definition_flow_ast_FlowVertex).toString();
	}

	/** The edges of a graph as "from->to", sorted. */
	private static TreeSet<String> edges(final NProductionGraph g) {
		final TreeSet<String> r = new TreeSet<String>();
		// The edges child is a list of lazily held pairs. Each one is demanded before its children
		// (0 the source, 1 the target) are read.
		for (final Object e : (ConsCell) g.getChild(PproductionGraph.i_edges)) {
			final common.Node p = (common.Node) common.Util.demand(e);
			r.add(key(p.getChild(0)) + "->" + key(p.getChild(1)));
		}
		return r;
	}

	private static NProductionGraph graph(final Object... defs) {
		return PconstructAnonymousGraph.invoke(ctx, ConsCell.fromArray(defs), silver.definition.env.PemptyEnv.invoke(ctx), null, null);
	}

	@Test
	public void graphHoldsEveryVertexReachable() {
		final NProductionGraph g = graph(
				local("x", new PlocalEqVertex(new StringCatter("y")), new PlhsInhVertex(new StringCatter("env"))),
				local("y", new PlocalEqVertex(new StringCatter("z"))),
				local("z", new PlhsInhVertex(new StringCatter("config"))));
		// The direct edges are x to y and env, y to z, and z to config. Closure adds x to z, x to
		// config and y to config, for seven edges in all.
		assertEquals(new TreeSet<String>(java.util.Arrays.asList(
				"localEqV(x)->lhsInhV(config)", "localEqV(x)->lhsInhV(env)", "localEqV(x)->localEqV(y)", "localEqV(x)->localEqV(z)",
				"localEqV(y)->lhsInhV(config)", "localEqV(y)->localEqV(z)", "localEqV(z)->lhsInhV(config)")), edges(g));
	}

	@Test
	public void cycleEndsAndLinksEachVertexToItself() {
		final NProductionGraph g = graph(local("x", new PlocalEqVertex(new StringCatter("y"))), local("y", new PlocalEqVertex(new StringCatter("x"))));
		// For the cycle x to y to x, closure still ends and adds a self-edge for each vertex,
		// giving four edges.
		assertEquals(new TreeSet<String>(java.util.Arrays.asList(
				"localEqV(x)->localEqV(x)", "localEqV(x)->localEqV(y)", "localEqV(y)->localEqV(x)", "localEqV(y)->localEqV(y)")), edges(g));
	}
}
