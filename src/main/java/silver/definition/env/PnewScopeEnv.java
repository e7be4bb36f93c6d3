/*
 * Function node whose invoke decorates a PnewScopeEnv that holds the Def list and the decorated
 * Env, then builds a Pi_newScopeEnv from that node's children without forcing them. It returns
 * that node decorated with the first one as its parent. The nested Factory exposes the same call
 * with the arguments passed as an array, and also reports the function's type and name.
 */
package silver.definition.env;

/**
 * The defs d as a new innermost scope over e.
 */
public final class PnewScopeEnv extends common.FunctionNode {

	public static final int i_d = 0;
	public static final int i_e = 1;
	/**
	 * Expected runtime classes by child index: d is a cons list and e is a node that is already
	 * decorated.
	 */
	public static final Class<?>[] childTypes = {common.ConsCell.class, common.DecoratedNode.class};

	public static final int num_local_attrs = Init.count_local__ON__silver_definition_env_newScopeEnv;
	public static final String[] occurs_local = new String[num_local_attrs];

	/**
	 * These static tables are shared by every instance and indexed by child index or local
	 * attribute key; no child row is assigned in this file.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[2][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	private Object child_d;
	private Object child_e;

	public PnewScopeEnv(final Object c_d, final Object c_e) {
		super();
		this.child_d = c_d;
		this.child_e = c_e;
	}

	public final common.ConsCell getChild_d() {
		// Util.demand forces a pending value and the result is written back to the field, so later
		// calls and getChildLazy see the forced value instead of the original thunk.
		return (common.ConsCell) (this.child_d = common.Util.demand(this.child_d));
	}
	public final common.DecoratedNode getChild_e() {
		return (common.DecoratedNode) (this.child_e = common.Util.demand(this.child_e));
	}

	@Override
	public Object getChild(final int index) {
		switch(index) {
		case i_d: return getChild_d();
		case i_e: return getChild_e();
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		// Returns the field as stored: a pending thunk before the matching getter has run and the
		// forced value after it; any index other than 0 or 1 gives null.
		switch(index) {
		case i_d: return child_d;
		case i_e: return child_e;
		default: return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 2;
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
		return "silver:definition:env:newScopeEnv";
	}

	public static common.DecoratedNode invoke(final common.OriginContext originCtx, final Object c_d, final Object c_e) {
		try {
			final common.DecoratedNode context = new PnewScopeEnv(c_d, c_e).decorate(originCtx);
			// childAsIsLazy passes the children on without forcing them, and decorating with
			// context as parent ties the result to the PnewScopeEnv node; the null array supplies
			// no extra inherited attributes.
			return new Pi_newScopeEnv(context.childAsIsLazy(i_d), context.childAsIsLazy(i_e)).decorate(context, (common.Lazy[]) null);
		} catch(final Throwable t) {
			// Any Throwable raised while building or decorating the two nodes is wrapped with the
			// function's full name, so a trace shows which call failed.
			throw new common.exceptions.TraceException("Error while evaluating function silver:definition:env:newScopeEnv", t);
		}
	}

	public static final common.NodeFactory<common.DecoratedNode> factory = new Factory();

	public static final class Factory extends common.NodeFactory<common.DecoratedNode> {
		@Override
		public final common.DecoratedNode invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			// children[0] is d and children[1] is e; the named-argument array is ignored.
			return PnewScopeEnv.invoke(originCtx, children[0], children[1]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// Describes a function taking a list of Def and a decorated Env and returning a
			// decorated Env.
			return new common.FunctionTypeRep(new common.DecoratedTypeRep(new common.BaseTypeRep("silver:definition:env:Env")), new common.TypeRep[] {new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("silver:definition:env:Def")), new common.DecoratedTypeRep(new common.BaseTypeRep("silver:definition:env:Env"))}, new String[0], new common.TypeRep[0]);
		}
		@Override
		public final String toString() {
			return "silver:definition:env:newScopeEnv";
		}
	}
}
