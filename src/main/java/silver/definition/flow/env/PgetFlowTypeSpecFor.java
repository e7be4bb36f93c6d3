/*
 * Looks up the flow type spec entries for a nonterminal name in a decorated flow environment.
 * invoke wraps its two arguments in a fresh node, decorates it, and hands the name plus a deferred
 * read of the environment's specTree attribute to searchEnvTree. Per the factory's type, the
 * result is a list of pairs of a String and a list of Strings. Any failure is rethrown as a
 * TraceException naming this function.
 */
package silver.definition.flow.env;

import common.ConsCell;
import common.NodeFactory;

public final class PgetFlowTypeSpecFor extends common.FunctionNode {
	// symbol idx
	public static final int i_nt = 0;
	public static final int i_e = 1;
	public static final Class<?> [] childTypes = {common.StringCatter.class,common.DecoratedNode.class};
	// number of local/occurs attributes
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_flow_env_getFlowTypeSpecFor;
	// occurs-local lookup table
	public static final String[] occurs_local = new String[PgetFlowTypeSpecFor.num_local_attrs];
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[2][];
	public static final common.Lazy[] localAttributes = new common.Lazy[PgetFlowTypeSpecFor.num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[PgetFlowTypeSpecFor.num_local_attrs][];
	/**
	 * nt and e hold the arguments as given, possibly unevaluated, until a getter demands them.
	 */
	private Object nt;
	private Object e;
	
	// constructor
	public PgetFlowTypeSpecFor (final Object nt, final Object e) {
		super();
		this.nt = nt;
		this.e = e;
	}
	
	public final common.StringCatter getChild_nt() {
		// Caches the demanded value in the field, so getChildLazy afterwards returns it evaluated.
		this.nt = common.Util.demand(this.nt);
		return (common.StringCatter)this.nt;
	}
	public final common.DecoratedNode getChild_e() {
		this.e = common.Util.demand(this.e);
		return (common.DecoratedNode)this.e;
	}
	public Object getChild(final int index) {
		switch (index) {
			case i_nt: return getChild_nt();
			case i_e: return getChild_e();
			// Out-of-range indexes return null.
			default: return null;
		}
	}
	public Object getChildLazy(final int index) {
		switch (index) {
			case i_nt: return this.nt;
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
		return "silver:definition:flow:env:getFlowTypeSpecFor";
	}
	
	
	public static ConsCell invoke(final common.OriginContext originCtx, final Object nt, final Object e) {
		try {
			// Decorating the node is what lets childAsIs and childAsIsLazy reach the arguments
			// below.
			final common.DecoratedNode context = (new silver.definition.flow.env.PgetFlowTypeSpecFor(nt, e)).decorate(originCtx);
			// The name goes in unforced and the tree read is wrapped in a Thunk, so neither is
			// evaluated unless searchEnvTree demands it.
			return (ConsCell)silver.definition.env.PsearchEnvTree.invoke(originCtx, context.childAsIsLazy(i_nt), new common.Thunk<Object>(new common.Thunk.Evaluable() {
				public final Object eval() {
					// Reads the specTree attribute from the decorated FlowEnv child only when the
					// thunk is forced.
					return originCtx.attrAccessCopyPoly(((common.DecoratedNode)context.childAsIs(PgetFlowTypeSpecFor.i_e)).inherited(Init.silver_definition_flow_env_specTree__ON__silver_definition_flow_env_FlowEnv));
				}
			}));
		} catch (final Throwable t) {
			// Catches Throwable, so runtime errors are also rethrown wrapped with this function's
			// name.
			throw new common.exceptions.TraceException("Error while evaluating function silver:definition:flow:env:getFlowTypeSpecFor", t);
		}
	}
	
	public static final NodeFactory<? extends ConsCell> factory = new Factory();
	
	public static final class Factory extends common.NodeFactory<ConsCell> {
		public final ConsCell invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			return PgetFlowTypeSpecFor.invoke(originCtx, children[0],children[1]);
		}
		public final common.FunctionTypeRep getType() {
			// Declares String and Decorated FlowEnv in and [Pair<String, [String]>] out, with no
			// named parameters.
			return new common.FunctionTypeRep(new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.AppTypeRep(new common.AppTypeRep(new common.BaseTypeRep("core:Pair"), new common.BaseTypeRep("String")), new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("String")))), new common.TypeRep[] { new common.BaseTypeRep("String"), new common.DecoratedTypeRep(new common.BaseTypeRep("silver:definition:flow:env:FlowEnv")) }, new String[] {  }, new common.TypeRep[] {  });
		}
		public final String toString() {
			return "silver:definition:flow:env:getFlowTypeSpecFor";
		}
	}
}
