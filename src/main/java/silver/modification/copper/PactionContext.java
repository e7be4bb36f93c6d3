/*
 * Builds the block context used for action code as a node with one child, a production graph, plus
 * a sourceGrammar annotation held by the superclass. The one attribute defined here is
 * permitActions, which initProductionAttributeDefinitions sets to true in a static table shared by
 * all instances. The node also forwards: evalForward builds a global expression context over the
 * same graph and the same source grammar. Nodes come from the constructor, rtConstruct, the
 * Factory or reify, which checks the AST's shape before building.
 */
package silver.modification.copper;

import common.DecoratedNode;
import common.Lazy;
import common.OriginContext;
import common.Thunk;

/**
 * The context of parser action code (terminal, production and parser actions): actions may be used there. Otherwise it is the context of a global expression over the graph g.
 */
public final class PactionContext extends silver.definition.core.NBlockContext {
	/**
	 * The only child position; getChild, getChildLazy, childInheritedAttributes and evalForward
	 * all use it.
	 */
	public static final int i_g = 0;
	public static final Class<?>[] childTypes = {silver.definition.flow.driver.NProductionGraph.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_modification_copper_actionContext;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[silver.definition.core.NBlockContext.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[silver.definition.core.NBlockContext.num_syn_attrs];
	/**
	 * A single row for child g, allocated in the static block with the production graph's
	 * inherited-attribute count.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	static {
		childInheritedAttributes[i_g] = new Lazy[silver.definition.flow.driver.NProductionGraph.num_inh_attrs];
	}

	/**
	 * Holds the graph as given until getChild_g replaces it with the result of Util.demand.
	 */
	private Object child_g;
	public PactionContext(final Object c_g, final Object a_silver_definition_env_sourceGrammar) {
		super(a_silver_definition_env_sourceGrammar);
		this.child_g = c_g;
	}

	/**
	 * Ignores origin and behaves like the constructor.
	 */
	public static PactionContext rtConstruct(final core.NOriginInfo origin, final Object c_g, final Object a_silver_definition_env_sourceGrammar) {
		return new PactionContext(c_g, a_silver_definition_env_sourceGrammar);
	}

	public final silver.definition.flow.driver.NProductionGraph getChild_g() {
		return (silver.definition.flow.driver.NProductionGraph) (child_g = common.Util.demand(child_g));
	}

	public Object getChild(final int index) {
		switch(index) {
			case i_g: return getChild_g();
			default: return null;
		}
	}
	/**
	 * Returns the stored child without forcing it; any index other than 0 yields null.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
			case i_g: return child_g;
			default: return null;
		}
	}
	public final int getNumberOfChildren() {
		return 1;
	}
	public Lazy getSynthesized(final int index) {
		return synthesizedAttributes[index];
	}
	public Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}
	public Lazy[] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
	}
	/**
	 * Reports forwarding, which pairs with evalForward below building a real node rather than
	 * throwing.
	 */
	public boolean hasForward() {
		return true;
	}
	public common.Node evalForward(final DecoratedNode context) {
		final OriginContext originCtx = context.originCtx;
		// The graph is passed via childAsIsLazy, so it is not forced here. The source grammar is
		// wrapped in a Thunk that reads the annotation off the undecorated node only when the
		// forwarded context asks for it. The cast to NBlockContext holds because this class
		// extends it.
		return new silver.definition.core.PglobalExprContext(context.childAsIsLazy(i_g), new Thunk<Object>(new Thunk.Evaluable<Object>() { public final Object eval() { return ((silver.definition.core.NBlockContext)context.undecorate()).getAnno_silver_definition_env_sourceGrammar(); } }));
	}
	public Lazy getForwardInheritedAttributes(final int index) {
		return forwardInheritedAttributes[index];
	}
	public Lazy getLocal(final int key) {
		return localAttributes[key];
	}
	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}
	public final String getNameOfLocalAttr(final int index) {
		return occurs_local[index];
	}
	public String getName() {
		return "silver:modification:copper:actionContext";
	}

	/**
	 * Forces g and checks that it unifies with ProductionGraph; a SilverException during that
	 * check is rethrown as a TraceException naming g. The result is BlockContext, the nonterminal
	 * this production builds, not a type of its own.
	 */
	public final common.TypeRep getType() {
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:flow:driver:ProductionGraph"), common.Reflection.getType(getChild_g()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'g' of production 'silver:modification:copper:actionContext'", e);
		}
		return new common.BaseTypeRep("silver:definition:core:BlockContext");
	}

	static void initProductionAttributeDefinitions() {
		// permitActions is a constant true for every node of this production and makes no use of
		// the context.
		synthesizedAttributes[Init.silver_modification_copper_permitActions__ON__silver_definition_core_BlockContext] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return true; } };
	}

	/**
	 * Checks, in order, that the requested type unifies with BlockContext, that there is exactly 1
	 * child AST, and that the annotation names are exactly {silver:definition:env:sourceGrammar}.
	 * It then reifies the graph and the annotation. An empty childASTs fails with expected 1
	 * child(ren), but got 0.
	 */
	public static PactionContext reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:core:BlockContext");
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:modification:copper:actionContext AST.");
		}
		if(childASTs.length != 1) {
			throw new common.exceptions.SilverError("Production silver:modification:copper:actionContext expected 1 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = new String[] {"silver:definition:env:sourceGrammar"};
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:modification:copper:actionContext expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		Object c_g = null;
		try {
			c_g = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:flow:driver:ProductionGraph"), childASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:copper:actionContext", "g", 1, 0, e);
		}
		Object a_silver_definition_env_sourceGrammar = null;
		try {
			// The source grammar annotation is reified as a String.
			a_silver_definition_env_sourceGrammar = common.Reflection.reify(rules, new common.BaseTypeRep("String"), annotationASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:modification:copper:actionContext", "silver:definition:env:sourceGrammar", e);
		}
		return new PactionContext(c_g, a_silver_definition_env_sourceGrammar);
	}

	/**
	 * Shared factory. Its Factory reads children[0] as the graph and annotations[0] as the source
	 * grammar, and ignores originCtx.
	 */
	public static final common.NodeFactory<silver.definition.core.NBlockContext> factory = new Factory();

	public static final class Factory extends common.NodeFactory<silver.definition.core.NBlockContext> {
		@Override
		public final silver.definition.core.NBlockContext invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PactionContext(children[0], annotations[0]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// Function type: one ProductionGraph argument, a String sourceGrammar annotation, and
			// the result BlockContext.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:core:BlockContext"), new common.TypeRep[] {new common.BaseTypeRep("silver:definition:flow:driver:ProductionGraph")}, new String[] {"silver:definition:env:sourceGrammar"}, new common.TypeRep[] {new common.BaseTypeRep("String")});
		}
		@Override
		public final String toString() {
			return "silver:modification:copper:actionContext";
		}
	}
}
