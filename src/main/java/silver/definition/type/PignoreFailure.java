/*
 * Wraps a substitution as a one-child function node and returns a new substitution that keeps only
 * its binding list. invoke is the single entry point: it builds a PignoreFailure around the
 * argument, decorates it, reads the child back through the decorated context and hands the
 * bindings to Psubstitution. Factory lets the runtime take the same path with an argument array.
 */
package silver.definition.type;

public final class PignoreFailure extends common.FunctionNode {

	public static final int i_s = 0;
	/**
	 * Index i_s is position 0 here; childTypes, getChild, getChildLazy and the Factory's children
	 * array all rely on this order.
	 */
	public static final Class<?>[] childTypes = {silver.definition.type.NSubstitution.class};

	public static final int num_local_attrs = Init.count_local__ON__silver_definition_type_ignoreFailure;
	public static final String[] occurs_local = new String[num_local_attrs];

	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[1][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	static {
		// The outer array has length 1, and its one slot gets an array sized for NSubstitution's
		// inherited attributes.
		childInheritedAttributes[i_s] = new common.Lazy[silver.definition.type.NSubstitution.num_inh_attrs];
	}

	private Object child_s;

	public PignoreFailure(final Object c_s) {
		super();
		this.child_s = c_s;
	}

	public final silver.definition.type.NSubstitution getChild_s() {
		// Demands the stored child and writes the result back, so from then on the field holds the
		// demanded value and later calls return it directly.
		return (silver.definition.type.NSubstitution) (this.child_s = common.Util.demand(this.child_s));
	}

	@Override
	public Object getChild(final int index) {
		switch(index) {
		case i_s: return getChild_s();
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch(index) {
		// Returns the field as stored, without demanding it, unlike getChild.
		case i_s: return child_s;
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
		return "silver:definition:type:ignoreFailure";
	}

	public static silver.definition.type.NSubstitution invoke(final common.OriginContext originCtx, final Object c_s) {
		try {
			final common.DecoratedNode context = new PignoreFailure(c_s).decorate(originCtx);
			// The new substitution is built from the empty list plus the binding list of s;
			// nothing else read from s reaches the result.
			return new Psubstitution(common.ConsCell.nil, Psubstitution.bindingListOf(context.childAsIs(i_s)));
		} catch(final Throwable t) {
			throw new common.exceptions.TraceException("Error while evaluating function silver:definition:type:ignoreFailure", t);
		}
	}

	public static final common.NodeFactory<silver.definition.type.NSubstitution> factory = new Factory();

	public static final class Factory extends common.NodeFactory<silver.definition.type.NSubstitution> {
		@Override
		public final silver.definition.type.NSubstitution invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			// Only children[0] is used; the named-argument array is ignored.
			return PignoreFailure.invoke(originCtx, children[0]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:type:Substitution"), new common.TypeRep[] {new common.BaseTypeRep("silver:definition:type:Substitution")}, new String[0], new common.TypeRep[0]);
		}
		@Override
		public final String toString() {
			return "silver:definition:type:ignoreFailure";
		}
	}
}
