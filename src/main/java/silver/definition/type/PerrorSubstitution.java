/*
 * Turns a type into a failed substitution. invoke decorates a node holding the type, renders it
 * with prettyType, prefixes "Type mismatch with ", and hands the text to errorSubst, whose result
 * it returns unchanged. The outcome therefore has that message alone in its first list and an
 * empty second list. Factory maps children[0] onto invoke.
 */
package silver.definition.type;

public final class PerrorSubstitution extends common.FunctionNode {

	public static final int i_t = 0;
	public static final Class<?>[] childTypes = {silver.definition.type.NType.class};

	public static final int num_local_attrs = Init.count_local__ON__silver_definition_type_errorSubstitution;
	public static final String[] occurs_local = new String[num_local_attrs];

	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[1][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	static {
		// Only child t is an NType, so its slot gets an inherited-attribute array sized to NType's
		// inherited-attribute count; the entries start null.
		childInheritedAttributes[i_t] = new common.Lazy[silver.definition.type.NType.num_inh_attrs];
	}

	private Object child_t;

	public PerrorSubstitution(final Object c_t) {
		super();
		this.child_t = c_t;
	}

	/**
	 * Demands the child and keeps the result in the field; a value that is not an NType fails the
	 * cast here.
	 */
	public final silver.definition.type.NType getChild_t() {
		return (silver.definition.type.NType) (this.child_t = common.Util.demand(this.child_t));
	}

	@Override
	public Object getChild(final int index) {
		switch(index) {
		case i_t: return getChild_t();
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch(index) {
		// This may be an unevaluated argument; getChild_t forces it.
		case i_t: return child_t;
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
		return "silver:definition:type:errorSubstitution";
	}

	public static silver.definition.type.NSubstitution invoke(final common.OriginContext originCtx, final Object c_t) {
		try {
			// If prettyType renders t as Boolean, the resulting message is "Type mismatch with
			// Boolean", built by joining the fixed prefix and the rendered text.
			final common.DecoratedNode context = new PerrorSubstitution(c_t).decorate(originCtx);
			// Unification against this type failed; the message names the type.
			return PerrorSubst.invoke(originCtx, new common.StringCatter(new common.StringCatter("Type mismatch with "), PprettyType.invoke(originCtx, context.childAsIsLazy(i_t))));
		} catch(final Throwable t) {
			// Failures inside prettyType or errorSubst also end up here and are wrapped under this
			// function's name.
			throw new common.exceptions.TraceException("Error while evaluating function silver:definition:type:errorSubstitution", t);
		}
	}

	public static final common.NodeFactory<silver.definition.type.NSubstitution> factory = new Factory();

	public static final class Factory extends common.NodeFactory<silver.definition.type.NSubstitution> {
		@Override
		public final silver.definition.type.NSubstitution invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			// Only children[0] is read; it becomes t.
			return PerrorSubstitution.invoke(originCtx, children[0]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// Signature: one Type parameter, result Substitution.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:type:Substitution"), new common.TypeRep[] {new common.BaseTypeRep("silver:definition:type:Type")}, new String[0], new common.TypeRep[0]);
		}
		@Override
		public final String toString() {
			return "silver:definition:type:errorSubstitution";
		}
	}
}
