/*
 * Builds the empty substitution. invoke decorates a childless node for the call and returns a
 * substitution whose two lists are both empty. Factory lets the runtime call the same function by
 * name through a generic children array. The node class carries only the per-production tables
 * that the runtime reads through the overridden accessors.
 */
package silver.definition.type;

public final class PemptySubst extends common.FunctionNode {

	public static final Class<?>[] childTypes = {};

	/**
	 * Sizes both local tables from a count kept in Init, so the arrays have one slot per local
	 * attribute counted there.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_type_emptySubst;
	public static final String[] occurs_local = new String[num_local_attrs];

	/**
	 * The array has zero length because the function has no children, so any key passed to
	 * getChildInheritedAttributes is out of range.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[0][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];

	public PemptySubst() {
		super();
	}

	/**
	 * No index is valid here, so every index yields null rather than throwing.
	 */
	@Override
	public Object getChild(final int index) {
		switch(index) {
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch(index) {
		default: return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 0;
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
		return "silver:definition:type:emptySubst";
	}

	public static silver.definition.type.NSubstitution invoke(final common.OriginContext originCtx) {
		try {
			final common.DecoratedNode context = new PemptySubst().decorate(originCtx);
			// Both lists are nil. errorSubst, by contrast, puts its message in the first list.
			return new Psubstitution(common.ConsCell.nil, common.ConsCell.nil);
		} catch(final Throwable t) {
			// Any Throwable, Errors included, is rethrown as a TraceException naming this
			// function, so failures in nested calls build a chain of function names.
			throw new common.exceptions.TraceException("Error while evaluating function silver:definition:type:emptySubst", t);
		}
	}

	public static final common.NodeFactory<silver.definition.type.NSubstitution> factory = new Factory();

	public static final class Factory extends common.NodeFactory<silver.definition.type.NSubstitution> {
		@Override
		public final silver.definition.type.NSubstitution invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			// The children and named-argument arrays are ignored, since the function takes no
			// arguments.
			return PemptySubst.invoke(originCtx);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// Signature: no positional parameters, no named parameters, result Substitution.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:type:Substitution"), new common.TypeRep[] {}, new String[0], new common.TypeRep[0]);
		}
		@Override
		public final String toString() {
			return "silver:definition:type:emptySubst";
		}
	}
}
