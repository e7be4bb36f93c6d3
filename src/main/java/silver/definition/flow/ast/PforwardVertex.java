/*
 * Function that builds the vertex for an attribute of the production's forward. invoke decorates a
 * fresh node around attrName and returns a PlocalVertex whose first child is the string "forward".
 * attrName is passed on through childAsIsLazy, so this function does not demand it; for attrName
 * "env" the result is PlocalVertex("forward", env). Factory adapts a child array to invoke, and
 * any failure is wrapped in a TraceException naming the function.
 */
package silver.definition.flow.ast;

/**
 * An attribute of the forward of the production.
 */
public final class PforwardVertex extends common.FunctionNode {

	/**
	 * The sole child position; childInheritedAttributes below has one row to match.
	 */
	public static final int i_attrName = 0;
	public static final Class<?>[] childTypes = {common.StringCatter.class};

	public static final int num_local_attrs = Init.count_local__ON__silver_definition_flow_ast_forwardVertex;
	public static final String[] occurs_local = new String[num_local_attrs];

	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[1][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	private Object child_attrName;

	public PforwardVertex(final Object c_attrName) {
		super();
		this.child_attrName = c_attrName;
	}

	public final common.StringCatter getChild_attrName() {
		// The demanded value replaces the field, so later calls see that result.
		return (common.StringCatter) (this.child_attrName = common.Util.demand(this.child_attrName));
	}

	@Override
	public Object getChild(final int index) {
		switch(index) {
		case i_attrName: return getChild_attrName();
		// Any index but 0 yields null.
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
		return "silver:definition:flow:ast:forwardVertex";
	}

	public static silver.definition.flow.ast.NFlowVertex invoke(final common.OriginContext originCtx, final Object c_attrName) {
		try {
			// Decorating gives the context through which the child is read back below.
			final common.DecoratedNode context = new PforwardVertex(c_attrName).decorate(originCtx);
			// The forward is a local named "forward".
			return new PlocalVertex(new common.StringCatter("forward"), context.childAsIsLazy(i_attrName));
		} catch(final Throwable t) {
			// Any Throwable is wrapped so that the trace names this function.
			throw new common.exceptions.TraceException("Error while evaluating function silver:definition:flow:ast:forwardVertex", t);
		}
	}

	public static final common.NodeFactory<silver.definition.flow.ast.NFlowVertex> factory = new Factory();

	public static final class Factory extends common.NodeFactory<silver.definition.flow.ast.NFlowVertex> {
		@Override
		public final silver.definition.flow.ast.NFlowVertex invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			// Only children[0] is used; named arguments are ignored.
			return PforwardVertex.invoke(originCtx, children[0]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// The type is String -> FlowVertex, with no named parameters.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:flow:ast:FlowVertex"), new common.TypeRep[] {new common.BaseTypeRep("String")}, new String[0], new common.TypeRep[0]);
		}
		@Override
		public final String toString() {
			return "silver:definition:flow:ast:forwardVertex";
		}
	}
}
