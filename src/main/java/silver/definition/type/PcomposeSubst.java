/*
 * Function that merges two substitutions into one Psubstitution. invoke decorates a node holding
 * both arguments and reads them back. It then applies the second's bindings to every binding type
 * of the first, appends the second's bindings unchanged and joins both failure lists with s1's
 * first. The Factory exposes this for calls with positional children.
 */
package silver.definition.type;

public final class PcomposeSubst extends common.FunctionNode {

	public static final int i_s1 = 0;
	public static final int i_s2 = 1;
	public static final Class<?>[] childTypes = {silver.definition.type.NSubstitution.class, silver.definition.type.NSubstitution.class};

	public static final int num_local_attrs = Init.count_local__ON__silver_definition_type_composeSubst;
	public static final String[] occurs_local = new String[num_local_attrs];

	/**
	 * One row per child; the static block sizes each row to Substitution's inherited attribute
	 * count.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[2][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	static {
		childInheritedAttributes[i_s1] = new common.Lazy[silver.definition.type.NSubstitution.num_inh_attrs];
		childInheritedAttributes[i_s2] = new common.Lazy[silver.definition.type.NSubstitution.num_inh_attrs];
	}

	/**
	 * Each field holds a child as given, possibly unevaluated. The getChild_ accessors store the
	 * demanded value back, so later getChildLazy calls see the forced value.
	 */
	private Object child_s1;
	private Object child_s2;

	public PcomposeSubst(final Object c_s1, final Object c_s2) {
		super();
		this.child_s1 = c_s1;
		this.child_s2 = c_s2;
	}

	/**
	 * Throws ClassCastException if the demanded value is not a Substitution.
	 */
	public final silver.definition.type.NSubstitution getChild_s1() {
		return (silver.definition.type.NSubstitution) (this.child_s1 = common.Util.demand(this.child_s1));
	}
	public final silver.definition.type.NSubstitution getChild_s2() {
		return (silver.definition.type.NSubstitution) (this.child_s2 = common.Util.demand(this.child_s2));
	}

	@Override
	public Object getChild(final int index) {
		switch(index) {
		case i_s1: return getChild_s1();
		case i_s2: return getChild_s2();
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch(index) {
		case i_s1: return child_s1;
		case i_s2: return child_s2;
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
		return "silver:definition:type:composeSubst";
	}

	public static silver.definition.type.NSubstitution invoke(final common.OriginContext originCtx, final Object c_s1, final Object c_s2) {
		try {
			// Decorating gives a context from which both children are read.
			final common.DecoratedNode context = new PcomposeSubst(c_s1, c_s2).decorate(originCtx);
			// Applying the result is applying s1, then s2: s2 is applied to the types s1 binds, and
			// s2's own bindings follow. Failures of both are kept.
			final Object s1 = context.childAsIs(i_s1);
			final Object s2 = context.childAsIs(i_s2);
			// Built once, so each of s1's binding types is rewritten against the same lookup of
			// s2.
			final java.util.Map<Integer, NType> b2 = Psubstitution.bindingsOf(s2);
			final java.util.ArrayList<Object> bindings = new java.util.ArrayList<Object>();
			for (final Object p : Psubstitution.bindingListOf(s1)) {
				// Each entry is demanded as a pair: child 0 is kept, and child 1, an NType, is
				// rewritten with b2. For s1 = [a to b] and s2 = [b to T], the two loops give [a to
				// T, b to T].
				final common.Node pair = (common.Node) common.Util.demand(p);
				bindings.add(new core.Ppair(pair.getChild(0), PperformSubstitution.apply((NType) pair.getChild(1), b2, true)));
			}
			for (final Object p : Psubstitution.bindingListOf(s2)) {
				// s2's entries are added as they are, after all of s1's, without being demanded.
				bindings.add(p);
			}
			final common.ConsCell failures = core.Pappend.invoke(originCtx, Psubstitution.failuresOf(s1), Psubstitution.failuresOf(s2));
			return new Psubstitution(failures, common.ConsCell.fromList(bindings));
		} catch(final Throwable t) {
			throw new common.exceptions.TraceException("Error while evaluating function silver:definition:type:composeSubst", t);
		}
	}

	public static final common.NodeFactory<silver.definition.type.NSubstitution> factory = new Factory();

	public static final class Factory extends common.NodeFactory<silver.definition.type.NSubstitution> {
		@Override
		public final silver.definition.type.NSubstitution invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			return PcomposeSubst.invoke(originCtx, children[0], children[1]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// Declares a two-argument function from Substitution and Substitution to Substitution,
			// with no named parameters.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:type:Substitution"), new common.TypeRep[] {new common.BaseTypeRep("silver:definition:type:Substitution"), new common.BaseTypeRep("silver:definition:type:Substitution")}, new String[0], new common.TypeRep[0]);
		}
		@Override
		public final String toString() {
			return "silver:definition:type:composeSubst";
		}
	}
}
