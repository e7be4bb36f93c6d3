/*
 * Models a FlowVertex node with one child, an attribute name, along with the runtime hooks for
 * reading children, types and attributes. Its only equation builds a comparison-key string from
 * that name. The equation is installed into a static table shared by all instances when
 * initProductionAttributeDefinitions runs. reify checks the requested type, the single child and
 * the absence of annotations before building.
 */
package silver.definition.flow.ast;

/**
 * A synthesized attribute of the production's left-hand side.
 */
public final class PlhsSynVertex extends NFlowVertex {

	/**
	 * This is the only child index. childTypes, getChild and the reify and Factory arrays all use
	 * position 0 for attrName.
	 */
	public static final int i_attrName = 0;
	public static final Class<?>[] childTypes = {common.StringCatter.class};

	/**
	 * The local-attribute count comes from Init and sizes the per-local tables that follow.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_flow_ast_lhsSynVertex;
	public static final String[] occurs_local = new String[num_local_attrs];

	/**
	 * These tables are static and shared by every instance. Their slots stay null until
	 * initProductionAttributeDefinitions assigns them.
	 */
	public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NFlowVertex.num_inh_attrs];
	public static final common.Lazy[] synthesizedAttributes = new common.Lazy[NFlowVertex.num_syn_attrs];
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[1][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	/**
	 * This may hold an unevaluated value until getChild_attrName stores the demanded result in it.
	 */
	private Object child_attrName;

	public PlhsSynVertex(final Object c_attrName) {
		super();
		this.child_attrName = c_attrName;
	}

	public static PlhsSynVertex rtConstruct(final core.NOriginInfo origin, final Object c_attrName) {
		return new PlhsSynVertex(c_attrName);
	}

	public final common.StringCatter getChild_attrName() {
		// The demanded result replaces the field's contents, then is cast to StringCatter.
		return (common.StringCatter) (this.child_attrName = common.Util.demand(this.child_attrName));
	}

	@Override
	public Object getChild(final int index) {
		// Only index 0 maps to a child. Every other index returns null.
		switch(index) {
		case i_attrName: return getChild_attrName();
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch(index) {
		case i_attrName: return child_attrName;
		default: return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 1;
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

	/**
	 * This is false, so the runtime should not reach evalForward, which always throws.
	 */
	@Override
	public final boolean hasForward() {
		return false;
	}

	@Override
	public final common.Node evalForward(final common.DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:definition:flow:ast:lhsSynVertex erroneously claimed to forward");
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
		return "silver:definition:flow:ast:lhsSynVertex";
	}

	@Override
	public final common.TypeRep getType() {
		// This forces attrName while checking that its runtime type unifies with String. Any
		// SilverException raised in the check is rethrown as a TraceException naming attrName.
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("String"), common.Reflection.getType(getChild_attrName()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'attrName' of production 'silver:definition:flow:ast:lhsSynVertex'", e);
		}
		return new common.BaseTypeRep("silver:definition:flow:ast:FlowVertex");
	}

	static void initProductionAttributeDefinitions() {
		// The key wraps the attribute name in a fixed prefix and parentheses. An attrName of "pp"
		// gives "lhsSynV(pp)", so two such vertices yield the same key exactly when their names
		// match.
		synthesizedAttributes[Init.silver_definition_flow_ast_vertexComparisonKey__ON__silver_definition_flow_ast_FlowVertex] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return new common.StringCatter("lhsSynV(" + context.childAsIs(i_attrName).toString() + ")");
			}
		};
	}

	public static PlhsSynVertex reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert(annotationNames.length == annotationASTs.length);
		final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:flow:ast:FlowVertex");
		// Rejects a requested type that does not unify with FlowVertex before the child is
		// reified.
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:flow:ast:lhsSynVertex AST.");
		}
		// Exactly one child AST is accepted. Zero or two fail with the count in the message.
		if(childASTs.length != 1) {
			throw new common.exceptions.SilverError("Production silver:definition:flow:ast:lhsSynVertex expected 1 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = {};
		// The empty expected list means any supplied annotation fails this check.
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:definition:flow:ast:lhsSynVertex expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		Object c_attrName = null;
		try {
			// A reify failure is wrapped with the child name, the count 1 and index 0.
			c_attrName = common.Reflection.reify(rules, new common.BaseTypeRep("String"), childASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:flow:ast:lhsSynVertex", "attrName", 1, 0, e);
		}
		return new PlhsSynVertex(c_attrName);
	}

	public static final common.NodeFactory<NFlowVertex> factory = new Factory();

	public static final class Factory extends common.NodeFactory<NFlowVertex> {
		@Override
		public final NFlowVertex invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PlhsSynVertex(children[0]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// This is a one-argument function type from String to FlowVertex, with no annotations.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:flow:ast:FlowVertex"), new common.TypeRep[] {new common.BaseTypeRep("String")}, new String[] {}, new common.TypeRep[] {});
		}
		@Override
		public final String toString() {
			return "silver:definition:flow:ast:lhsSynVertex";
		}
	}
}
