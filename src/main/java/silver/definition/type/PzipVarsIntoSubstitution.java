/*
 * Builds a substitution that maps each type variable in one list to a variable type made from the
 * variable at the same position in a second list. The decorated node exists only so the runtime
 * can treat the call as a tree node; invoke reads both lists from it, walks them in step, and
 * pairs their heads.
 */
package silver.definition.type;

public final class PzipVarsIntoSubstitution extends common.FunctionNode {

	public static final int i_original = 0;
	public static final int i_sub = 1;
	/**
	 * Both children are cons lists; Factory declares them as lists of TyVar.
	 */
	public static final Class<?>[] childTypes = {common.ConsCell.class, common.ConsCell.class};

	public static final int num_local_attrs = Init.count_local__ON__silver_definition_type_zipVarsIntoSubstitution;
	public static final String[] occurs_local = new String[num_local_attrs];

	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[2][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	/**
	 * Each field holds either a value or a thunk until demanded through its getter.
	 */
	private Object child_original;
	private Object child_sub;

	public PzipVarsIntoSubstitution(final Object c_original, final Object c_sub) {
		super();
		this.child_original = c_original;
		this.child_sub = c_sub;
	}

	public final common.ConsCell getChild_original() {
		// The demanded list is written back, so the list is only demanded once.
		return (common.ConsCell) (this.child_original = common.Util.demand(this.child_original));
	}
	public final common.ConsCell getChild_sub() {
		return (common.ConsCell) (this.child_sub = common.Util.demand(this.child_sub));
	}

	@Override
	public Object getChild(final int index) {
		switch(index) {
		case i_original: return getChild_original();
		case i_sub: return getChild_sub();
		default: return null;
		}
	}

	/**
	 * Returns the stored value without demanding it.
	 */
	@Override
	public Object getChildLazy(final int index) {
		switch(index) {
		case i_original: return child_original;
		case i_sub: return child_sub;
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
		return "silver:definition:type:zipVarsIntoSubstitution";
	}

	/**
	 * Any Throwable is rethrown as a TraceException naming this function.
	 */
	public static silver.definition.type.NSubstitution invoke(final common.OriginContext originCtx, final Object c_original, final Object c_sub) {
		try {
			final common.DecoratedNode context = new PzipVarsIntoSubstitution(c_original, c_sub).decorate(originCtx);
			// Renames each variable of original to the variable at the same place in sub.
			final java.util.ArrayList<Object> bindings = new java.util.ArrayList<Object>();
			// Both lists are read as stored and walked with tail, so only the cells the loop
			// reaches are visited.
			common.ConsCell o = context.childAsIs(i_original);
			common.ConsCell s = context.childAsIs(i_sub);
			// The walk ends at the shorter list: original [a, b, c] with sub [x, y] gives two
			// pairs, and c gets no binding. Two empty lists give an empty binding list.
			while (!o.nil() && !s.nil()) {
				// Heads are taken lazily, so neither variable is evaluated when the pair is built.
				bindings.add(new core.Ppair(o.headLazy(), new PvarType(s.headLazy())));
				o = o.tail();
				s = s.tail();
			}
			// Pairs keep the order of the lists; the first constructor argument is always the
			// empty list here.
			return new Psubstitution(common.ConsCell.nil, common.ConsCell.fromList(bindings));
		} catch(final Throwable t) {
			throw new common.exceptions.TraceException("Error while evaluating function silver:definition:type:zipVarsIntoSubstitution", t);
		}
	}

	public static final common.NodeFactory<silver.definition.type.NSubstitution> factory = new Factory();

	public static final class Factory extends common.NodeFactory<silver.definition.type.NSubstitution> {
		@Override
		public final silver.definition.type.NSubstitution invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			// Children are taken by position: original, then sub.
			return PzipVarsIntoSubstitution.invoke(originCtx, children[0], children[1]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:type:Substitution"), new common.TypeRep[] {new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("silver:definition:type:TyVar")), new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("silver:definition:type:TyVar"))}, new String[0], new common.TypeRep[0]);
		}
		@Override
		public final String toString() {
			return "silver:definition:type:zipVarsIntoSubstitution";
		}
	}
}
