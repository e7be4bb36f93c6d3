/*
 * Finds the flow definitions that contribute to a production's graph, keyed by the production
 * name, in a decorated flow environment. invoke builds and decorates a node holding the name and
 * the environment, then calls searchEnvTree with the name and a deferred read of the environment's
 * prodGraphTree attribute. The factory types the result as a list of
 * silver:definition:flow:ast:FlowDef. Any failure is rethrown as a TraceException carrying this
 * function's name.
 */
package silver.definition.flow.env;

import common.ConsCell;
import common.NodeFactory;

public final class PgetGraphContribsFor extends common.FunctionNode {
	// symbol idx
	public static final int i_prod = 0;
	public static final int i_e = 1;
	public static final Class<?> [] childTypes = {common.StringCatter.class,common.DecoratedNode.class};
	// number of local/occurs attributes
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_flow_env_getGraphContribsFor;
	// occurs-local lookup table
	public static final String[] occurs_local = new String[PgetGraphContribsFor.num_local_attrs];
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[2][];
	public static final common.Lazy[] localAttributes = new common.Lazy[PgetGraphContribsFor.num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[PgetGraphContribsFor.num_local_attrs][];
	/**
	 * Fields keep the arguments unforced until getChild_prod or getChild_e demands them.
	 */
	private Object prod;
	private Object e;
	
	// constructor
	public PgetGraphContribsFor (final Object prod, final Object e) {
		super();
		this.prod = prod;
		this.e = e;
	}
	
	public final common.StringCatter getChild_prod() {
		// The demanded value replaces the stored one, so it is computed once per node.
		this.prod = common.Util.demand(this.prod);
		return (common.StringCatter)this.prod;
	}
	public final common.DecoratedNode getChild_e() {
		this.e = common.Util.demand(this.e);
		return (common.DecoratedNode)this.e;
	}
	public Object getChild(final int index) {
		switch (index) {
			case i_prod: return getChild_prod();
			case i_e: return getChild_e();
			// Out-of-range indexes return null instead of throwing.
			default: return null;
		}
	}
	public Object getChildLazy(final int index) {
		switch (index) {
			case i_prod: return this.prod;
			case i_e: return this.e;
			default: return null;
		}
	}
	public final int getNumberOfChildren() {
		return 2;
	}
	
	public common.Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}
	public common.Lazy[] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
	}
	
	public common.Lazy getLocal(final int key) {
		return localAttributes[key];
	}
	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}
	public final String getNameOfLocalAttr(final int index) {
		return occurs_local[index];
	}
	
	public String getName() {
		return "silver:definition:flow:env:getGraphContribsFor";
	}
	
	
	public static ConsCell invoke(final common.OriginContext originCtx, final Object prod, final Object e) {
		try {
			// The decorated context gives access to the children below.
			final common.DecoratedNode context = (new silver.definition.flow.env.PgetGraphContribsFor(prod, e)).decorate(originCtx);
			// The production name is passed lazily and the tree lookup goes in a Thunk, so neither
			// runs unless searchEnvTree needs it.
			return (ConsCell)silver.definition.env.PsearchEnvTree.invoke(originCtx, context.childAsIsLazy(i_prod), new common.Thunk<Object>(new common.Thunk.Evaluable() {
				public final Object eval() {
					// Uses prodGraphTree, not the spec or host-syn trees, so results come from the
					// production graph store only.
					return originCtx.attrAccessCopyPoly(((common.DecoratedNode)context.childAsIs(PgetGraphContribsFor.i_e)).inherited(Init.silver_definition_flow_env_prodGraphTree__ON__silver_definition_flow_env_FlowEnv));
				}
			}));
		} catch (final Throwable t) {
			// Catching Throwable means every failure is wrapped with this function's name.
			throw new common.exceptions.TraceException("Error while evaluating function silver:definition:flow:env:getGraphContribsFor", t);
		}
	}
	
	public static final NodeFactory<? extends ConsCell> factory = new Factory();
	
	public static final class Factory extends common.NodeFactory<ConsCell> {
		public final ConsCell invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			return PgetGraphContribsFor.invoke(originCtx, children[0],children[1]);
		}
		public final common.FunctionTypeRep getType() {
			// Declares String and Decorated FlowEnv in and [FlowDef] out, with no named
			// parameters.
			return new common.FunctionTypeRep(new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("silver:definition:flow:ast:FlowDef")), new common.TypeRep[] { new common.BaseTypeRep("String"), new common.DecoratedTypeRep(new common.BaseTypeRep("silver:definition:flow:env:FlowEnv")) }, new String[] {  }, new common.TypeRep[] {  });
		}
		public final String toString() {
			return "silver:definition:flow:env:getGraphContribsFor";
		}
	}
}
