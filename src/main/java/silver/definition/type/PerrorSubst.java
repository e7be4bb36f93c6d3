/*
 * Builds a failed substitution that carries one message. invoke wraps its String argument in a
 * node, decorates it, and returns a substitution whose first list holds just that message and
 * whose second list is empty. The child is stored as given and is only demanded when getChild_e
 * runs. Factory maps a positional children array onto invoke.
 */
package silver.definition.type;

public final class PerrorSubst extends common.FunctionNode {

	/**
	 * Index of the message child; getChild, getChildLazy and childAsIsLazy all key on it.
	 */
	public static final int i_e = 0;
	public static final Class<?>[] childTypes = {common.StringCatter.class};

	public static final int num_local_attrs = Init.count_local__ON__silver_definition_type_errorSubst;
	public static final String[] occurs_local = new String[num_local_attrs];

	/**
	 * There is one slot for the single child, and it is left null because a String child receives
	 * no inherited attributes.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[1][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	private Object child_e;

	public PerrorSubst(final Object c_e) {
		super();
		this.child_e = c_e;
	}

	/**
	 * Forces the child with Util.demand and stores what demand returned back into the field, so
	 * the field then holds the value instead of the original argument; a non-StringCatter fails
	 * the cast here.
	 */
	public final common.StringCatter getChild_e() {
		return (common.StringCatter) (this.child_e = common.Util.demand(this.child_e));
	}

	@Override
	public Object getChild(final int index) {
		switch(index) {
		case i_e: return getChild_e();
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		// Returns the field exactly as stored, which may still be unevaluated; use getChild when
		// the value itself is needed.
		switch(index) {
		case i_e: return child_e;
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
		return "silver:definition:type:errorSubst";
	}

	public static silver.definition.type.NSubstitution invoke(final common.OriginContext originCtx, final Object c_e) {
		try {
			final common.DecoratedNode context = new PerrorSubst(c_e).decorate(originCtx);
			// For example, errorSubst("bad") gives a substitution whose first list is ["bad"] and
			// whose second list is empty.
			return new Psubstitution(new common.ConsCell(context.childAsIsLazy(i_e), common.ConsCell.nil), common.ConsCell.nil);
		} catch(final Throwable t) {
			// The wrapper carries this function's name, so the failing call shows up in the trace.
			throw new common.exceptions.TraceException("Error while evaluating function silver:definition:type:errorSubst", t);
		}
	}

	public static final common.NodeFactory<silver.definition.type.NSubstitution> factory = new Factory();

	public static final class Factory extends common.NodeFactory<silver.definition.type.NSubstitution> {
		@Override
		public final silver.definition.type.NSubstitution invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			// children[0] is the message; any further entries and the named-argument array are
			// ignored.
			return PerrorSubst.invoke(originCtx, children[0]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// Signature: one String parameter, result Substitution.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:type:Substitution"), new common.TypeRep[] {new common.BaseTypeRep("String")}, new String[0], new common.TypeRep[0]);
		}
		@Override
		public final String toString() {
			return "silver:definition:type:errorSubst";
		}
	}
}
