/*
 * Computes the ordered union of two lists of type variables, comparing variables by id. invoke
 * decorates a node for the two lists and feeds every element of a, then every element of b, into a
 * LinkedHashMap keyed by id. It returns the map's values as a new list. Insertion order and
 * putIfAbsent together decide which element survives and where it sits.
 */
package silver.definition.type;

public final class PsetUnionTyVars extends common.FunctionNode {

	/**
	 * Child slots: the first list, then the second.
	 */
	public static final int i_a = 0;
	public static final int i_b = 1;
	public static final Class<?>[] childTypes = {common.ConsCell.class, common.ConsCell.class};

	public static final int num_local_attrs = Init.count_local__ON__silver_definition_type_setUnionTyVars;
	public static final String[] occurs_local = new String[num_local_attrs];

	/**
	 * No static block fills these slots, so each one stays null; both children are lists rather
	 * than nodes with inherited attributes.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[2][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	private Object child_a;
	private Object child_b;

	public PsetUnionTyVars(final Object c_a, final Object c_b) {
		super();
		this.child_a = c_a;
		this.child_b = c_b;
	}

	public final common.ConsCell getChild_a() {
		// Demanding the list replaces the stored thunk with its value for later calls.
		return (common.ConsCell) (this.child_a = common.Util.demand(this.child_a));
	}
	public final common.ConsCell getChild_b() {
		return (common.ConsCell) (this.child_b = common.Util.demand(this.child_b));
	}

	@Override
	public Object getChild(final int index) {
		switch(index) {
		case i_a: return getChild_a();
		case i_b: return getChild_b();
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch(index) {
		case i_a: return child_a;
		case i_b: return child_b;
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
		return "silver:definition:type:setUnionTyVars";
	}

	public static common.ConsCell invoke(final common.OriginContext originCtx, final Object c_a, final Object c_b) {
		try {
			final common.DecoratedNode context = new PsetUnionTyVars(c_a, c_b).decorate(originCtx);
			// The variables of a, then those of b not already in a.
			final java.util.LinkedHashMap<Integer, Object> seen = new java.util.LinkedHashMap<Integer, Object>();
			// putIfAbsent keeps the first element seen for each id, so duplicates within a are
			// also removed and keep their first position.
			for (final Object tv : context.<common.ConsCell>childAsIs(i_a)) {
				seen.putIfAbsent(PtyVar.idOf(tv), tv);
			}
			// When an id from b is already present, a's element and position are kept. For
			// example, a with ids [1, 2, 1] and b with ids [3, 2] give ids [1, 2, 3].
			for (final Object tv : context.<common.ConsCell>childAsIs(i_b)) {
				seen.putIfAbsent(PtyVar.idOf(tv), tv);
			}
			// Copying the values keeps first-insertion order; two empty inputs give an empty list.
			return common.ConsCell.fromList(new java.util.ArrayList<Object>(seen.values()));
		} catch(final Throwable t) {
			throw new common.exceptions.TraceException("Error while evaluating function silver:definition:type:setUnionTyVars", t);
		}
	}

	public static final common.NodeFactory<common.ConsCell> factory = new Factory();

	public static final class Factory extends common.NodeFactory<common.ConsCell> {
		@Override
		public final common.ConsCell invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			// Index 0 is a and index 1 is b; named arguments are ignored.
			return PsetUnionTyVars.invoke(originCtx, children[0], children[1]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			return new common.FunctionTypeRep(new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("silver:definition:type:TyVar")), new common.TypeRep[] {new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("silver:definition:type:TyVar")), new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("silver:definition:type:TyVar"))}, new String[0], new common.TypeRep[0]);
		}
		@Override
		public final String toString() {
			return "silver:definition:type:setUnionTyVars";
		}
	}
}
