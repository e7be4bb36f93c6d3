/*
 * A ProductionGraph node with three lazily forced children: the production name, the left-hand
 * nonterminal name, and a list of pairs of FlowVertex that form the graph's edges. It installs no
 * attribute equations of its own. updateGraph reads its children by position 0, 1 and 2 and builds
 * a new instance with a replaced edge list. As with the other productions here, its tables are
 * static and shared, and reify rebuilds an instance from a reflected AST after checking the type,
 * arity and annotations.
 */
package silver.definition.flow.driver;

/**
 * The flow graph of one production: its name, its left-hand side nonterminal and the dependencies between its vertices.
 */
public final class PproductionGraph extends NProductionGraph {

	/**
	 * updateGraph reads children 0, 1 and 2 directly, so reordering these indices changes what it
	 * copies and what it treats as edges.
	 */
	public static final int i_prod = 0;
	public static final int i_lhsNt = 1;
	public static final int i_edges = 2;
	/**
	 * The runtime classes expected for the children, in index order: two strings and a cons list.
	 */
	public static final Class<?>[] childTypes = {common.StringCatter.class, common.StringCatter.class, common.ConsCell.class};

	public static final int num_local_attrs = Init.count_local__ON__silver_definition_flow_driver_productionGraph;
	public static final String[] occurs_local = new String[num_local_attrs];

	/**
	 * These tables are shared by all instances and indexed by ProductionGraph attribute slots;
	 * initProductionAttributeDefinitions here writes nothing into them.
	 */
	public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NProductionGraph.num_inh_attrs];
	public static final common.Lazy[] synthesizedAttributes = new common.Lazy[NProductionGraph.num_syn_attrs];
	/**
	 * One entry per child.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[3][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	/**
	 * Each child field holds either a value or a thunk until its accessor forces it.
	 */
	private Object child_prod;
	private Object child_lhsNt;
	private Object child_edges;

	public PproductionGraph(final Object c_prod, final Object c_lhsNt, final Object c_edges) {
		super();
		this.child_prod = c_prod;
		this.child_lhsNt = c_lhsNt;
		this.child_edges = c_edges;
	}

	/**
	 * The origin is dropped, and the node is built exactly as the constructor builds it.
	 */
	public static PproductionGraph rtConstruct(final core.NOriginInfo origin, final Object c_prod, final Object c_lhsNt, final Object c_edges) {
		return new PproductionGraph(c_prod, c_lhsNt, c_edges);
	}

	public final common.StringCatter getChild_prod() {
		// Forcing writes the value back, so a later call or getChildLazy sees the evaluated child
		// rather than the thunk.
		return (common.StringCatter) (this.child_prod = common.Util.demand(this.child_prod));
	}
	public final common.StringCatter getChild_lhsNt() {
		return (common.StringCatter) (this.child_lhsNt = common.Util.demand(this.child_lhsNt));
	}
	public final common.ConsCell getChild_edges() {
		return (common.ConsCell) (this.child_edges = common.Util.demand(this.child_edges));
	}

	@Override
	public Object getChild(final int index) {
		switch(index) {
		case i_prod: return getChild_prod();
		case i_lhsNt: return getChild_lhsNt();
		case i_edges: return getChild_edges();
		// Any index outside 0 to 2 yields null.
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch(index) {
		// No forcing happens here: the raw field is returned, and it may still be a thunk.
		case i_prod: return child_prod;
		case i_lhsNt: return child_lhsNt;
		case i_edges: return child_edges;
		default: return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 3;
	}

	@Override
	public common.Lazy getSynthesized(final int index) {
		return synthesizedAttributes[index];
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
	public final boolean hasForward() {
		return false;
	}

	@Override
	public final common.Node evalForward(final common.DecoratedNode context) {
		// Not reachable through hasForward, which always answers false.
		throw new common.exceptions.SilverInternalError("Production silver:definition:flow:driver:productionGraph erroneously claimed to forward");
	}

	@Override
	public common.Lazy getForwardInheritedAttributes(final int index) {
		return forwardInheritedAttributes[index];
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
		return "silver:definition:flow:driver:productionGraph";
	}

	@Override
	public final common.TypeRep getType() {
		try {
			// Each child is forced in turn and unified with its declared type. The first failure
			// ends the method with a trace that names that child.
			if(!common.TypeRep.unify(new common.BaseTypeRep("String"), common.Reflection.getType(getChild_prod()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'prod' of production 'silver:definition:flow:driver:productionGraph'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("String"), common.Reflection.getType(getChild_lhsNt()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'lhsNt' of production 'silver:definition:flow:driver:productionGraph'", e);
		}
		try {
			// The edges must unify with a list of Pair applied to FlowVertex twice, that is, pairs
			// whose first and second components are both vertices.
			if(!common.TypeRep.unify(new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.AppTypeRep(new common.AppTypeRep(new common.BaseTypeRep("core:Pair"), new common.BaseTypeRep("silver:definition:flow:ast:FlowVertex")), new common.BaseTypeRep("silver:definition:flow:ast:FlowVertex"))), common.Reflection.getType(getChild_edges()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'edges' of production 'silver:definition:flow:driver:productionGraph'", e);
		}
		return new common.BaseTypeRep("silver:definition:flow:driver:ProductionGraph");
	}

	/**
	 * Empty: this production registers no equations of its own.
	 */
	static void initProductionAttributeDefinitions() {
	}

	/**
	 * The result type is checked against ProductionGraph first, then exactly 3 children and no
	 * annotations. Only then are prod, lhsNt and edges reified, in index order. A failure reifying
	 * child i is reported with the production name, the arity 3 and the index i.
	 */
	public static PproductionGraph reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert(annotationNames.length == annotationASTs.length);
		final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:flow:driver:ProductionGraph");
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:flow:driver:productionGraph AST.");
		}
		if(childASTs.length != 3) {
			throw new common.exceptions.SilverError("Production silver:definition:flow:driver:productionGraph expected 3 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = {};
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:definition:flow:driver:productionGraph expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		Object c_prod = null;
		try {
			c_prod = common.Reflection.reify(rules, new common.BaseTypeRep("String"), childASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:flow:driver:productionGraph", "prod", 3, 0, e);
		}
		Object c_lhsNt = null;
		try {
			c_lhsNt = common.Reflection.reify(rules, new common.BaseTypeRep("String"), childASTs[1]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:flow:driver:productionGraph", "lhsNt", 3, 1, e);
		}
		Object c_edges = null;
		try {
			// The edges are reified against the same list-of-pairs type that getType checks.
			c_edges = common.Reflection.reify(rules, new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.AppTypeRep(new common.AppTypeRep(new common.BaseTypeRep("core:Pair"), new common.BaseTypeRep("silver:definition:flow:ast:FlowVertex")), new common.BaseTypeRep("silver:definition:flow:ast:FlowVertex"))), childASTs[2]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:flow:driver:productionGraph", "edges", 3, 2, e);
		}
		return new PproductionGraph(c_prod, c_lhsNt, c_edges);
	}

	public static final common.NodeFactory<NProductionGraph> factory = new Factory();

	public static final class Factory extends common.NodeFactory<NProductionGraph> {
		@Override
		public final NProductionGraph invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Children are passed by position into prod, lhsNt and edges; the origin and
			// annotations are ignored.
			return new PproductionGraph(children[0], children[1], children[2]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// The signature is String, String and a list of vertex pairs, mapping to
			// ProductionGraph, with no named parameters.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:flow:driver:ProductionGraph"), new common.TypeRep[] {new common.BaseTypeRep("String"), new common.BaseTypeRep("String"), new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.AppTypeRep(new common.AppTypeRep(new common.BaseTypeRep("core:Pair"), new common.BaseTypeRep("silver:definition:flow:ast:FlowVertex")), new common.BaseTypeRep("silver:definition:flow:ast:FlowVertex")))}, new String[] {}, new common.TypeRep[] {});
		}
		@Override
		public final String toString() {
			return "silver:definition:flow:driver:productionGraph";
		}
	}
}
