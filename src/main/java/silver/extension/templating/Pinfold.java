/*
 * Evaluates infold as a Silver function: invoke decorates a fresh node holding the function and
 * list children, copies the list's unforced heads into an ArrayList, then applies the function to
 * pairs from the last element back to the first. Factory adapts invoke to the NodeFactory calling
 * convention and reports its polymorphic type. Each call builds its own node, so calls share no
 * state.
 */
package silver.extension.templating;

/**
 * Folds a non-empty list from the right with f; a single element is returned as it is.
 */
public final class Pinfold extends common.FunctionNode {
	/**
	 * Child positions, used by getChild, getChildLazy and the childAsIs lookups in invoke.
	 */
	public static final int i_f = 0;
	public static final int i_l = 1;

	public static final Class<?>[] childTypes = {common.NodeFactory.class, common.ConsCell.class};

	public static final int num_local_attrs = Init.count_local__ON__silver_extension_templating_infold;
	public static final String[] occurs_local = new String[num_local_attrs];

	/**
	 * One slot per child; the empty static block leaves both slots null.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[2][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	static {
	}

	private Object child_f;
	public final common.NodeFactory getChild_f() {
		// Forces the stored thunk once and writes the value back, so later calls return it without
		// evaluating again.
		return (common.NodeFactory) (child_f = common.Util.demand(child_f));
	}
	private Object child_l;
	public final common.ConsCell getChild_l() {
		return (common.ConsCell) (child_l = common.Util.demand(child_l));
	}

	public Pinfold(final Object c_f, final Object c_l) {
		super();
		this.child_f = c_f;
		this.child_l = c_l;
	}

	@Override
	public Object getChild(final int index) {
		switch (index) {
		case i_f: return getChild_f();
		case i_l: return getChild_l();
		default: return null;
		}
	}

	/**
	 * Returns the stored object unforced, which may still be a thunk.
	 */
	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
		case i_f: return child_f;
		case i_l: return child_l;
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
		return "silver:extension:templating:infold";
	}

	@SuppressWarnings("unchecked")
	public static <T> T invoke(final common.OriginContext originCtx, final Object c_f, final Object c_l) {
		// Any throwable, including those from f or Perror, is rethrown wrapped in a TraceException
		// that names infold.
		try {
			final common.DecoratedNode context = new Pinfold(c_f, c_l).decorate(originCtx);
			final common.NodeFactory<?> f = (common.NodeFactory<?>) context.childAsIs(i_f);
			common.ConsCell l = (common.ConsCell) context.childAsIs(i_l);
			// The empty case is checked before any items are collected, so items.get(-1) is never
			// reached; the message goes to core.Perror, and whatever that returns is the result.
			if (l.nil()) {
				return (T) core.Perror.invoke(originCtx, new common.StringCatter("infold applied to an empty list"));
			}
			// Right-nested: [a, b, c] gives f(a, f(b, c)).
			final java.util.ArrayList<Object> items = new java.util.ArrayList<Object>();
			// headLazy keeps the elements unforced, so f decides whether to evaluate them.
			for (; !l.nil(); l = l.tail()) items.add(l.headLazy());
			// For a list of size 3, acc starts at index 2 and i then takes 1 and 0; with one
			// element the loop body never runs.
			Object acc = items.get(items.size() - 1);
			for (int i = items.size() - 2; i >= 0; i--) {
				acc = f.invoke(originCtx, new Object[] {items.get(i), acc}, null);
			}
			// Only the final accumulator is forced here; each intermediate f result is passed to
			// the next call as it is.
			return (T) common.Util.demand(acc);
		} catch (Throwable t) {
			throw new common.exceptions.TraceException("Error while evaluating function silver:extension:templating:infold", t);
		}
	}

	public static final common.NodeFactory<Object> factory = new Factory();

	public static final class Factory extends common.NodeFactory<Object> {
		@Override
		public final Object invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			// Positional children 0 and 1 become f and l; the named-argument array is ignored.
			return Pinfold.<Object>invoke(originCtx, children[0], children[1]);
		}

		@Override
		public final common.FunctionTypeRep getType() {
			// One type variable serves as f's two argument types, f's result, the list's element
			// type and the overall result, so all of them must unify to the same type.
			final common.VarTypeRep a = new common.VarTypeRep();
			return new common.FunctionTypeRep(a, new common.TypeRep[] {new common.FunctionTypeRep(a, new common.TypeRep[] {a, a}, new String[] {}, new common.TypeRep[] {}), new common.AppTypeRep(new common.BaseTypeRep("[]"), a)}, new String[] {}, new common.TypeRep[] {});
		}

		@Override
		public final String toString() {
			return "silver:extension:templating:infold";
		}
	}
}
