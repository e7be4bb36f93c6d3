/*
 * Keeps the elements of a list for which a Boolean-returning function holds, producing the result
 * lazily. The class stores its two children, f and l, either unevaluated or as results, and
 * exposes them by index. The static invoke does the work, and Factory.invoke lets the function be
 * passed around and called as a value. Each call to invoke scans forward to the first kept
 * element. It returns a cell whose tail is a thunk that calls invoke again on the remainder, so
 * the list is filtered only as far as it is read.
 */
package core;

/**
 * Function node for core:filter, with type [a] ::= (f :: (Boolean ::= a)) [a]: the elements of l for
 * which f is true, in order.
 */
public final class Pfilter extends common.FunctionNode {
	/**
	 * Child positions used by getChild and getChildLazy; childTypes lists the expected class of
	 * each child in the same order.
	 */
	public static final int i_f = 0;
	public static final int i_l = 1;
	public static final Class<?>[] childTypes = new Class<?>[] {common.NodeFactory.class, common.ConsCell.class};
	public static final int num_local_attrs = Init.count_local__ON__core_filter;
	public static final String[] occurs_local = new String[num_local_attrs];
	/**
	 * One slot per child; the inner arrays are not created here, so each starts null.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[2][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	private Object child_f;
	private Object child_l;
	public Pfilter(final Object c_f, final Object c_l) {
		child_f = c_f;
		child_l = c_l;
	}

	public final common.NodeFactory getChild_f() {
		// The demanded value is written back into the field, so a later call reuses it instead of
		// demanding again.
		return (common.NodeFactory) (child_f = common.Util.demand(child_f));
	}

	public final common.ConsCell getChild_l() {
		return (common.ConsCell) (child_l = common.Util.demand(child_l));
	}

	public Object getChild(final int index) {
		switch (index) {
		case i_f: return this.getChild_f();
		case i_l: return this.getChild_l();
		// Any index other than 0 or 1 yields null rather than throwing.
		default: return null;
		}
	}

	public Object getChildLazy(final int index) {
		switch (index) {
		// Returns the stored object as is, evaluated or not, without demanding it.
		case i_f: return this.child_f;
		case i_l: return this.child_l;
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
		return "core:filter";
	}

	public static common.ConsCell invoke(final common.OriginContext originCtx, final Object c_f, final Object c_l) {
		try {
			final common.NodeFactory<?> f = (common.NodeFactory<?>) common.Util.demand(c_f);
			common.ConsCell l = (common.ConsCell) common.Util.demand(c_l);
			// Elements are tested up to the first one kept; the rest is filtered when demanded.
			while (!l.nil()) {
				final Object h = l.head();
				// f gets the head unevaluated, and its result is cast to Boolean, so a non-Boolean
				// result throws ClassCastException, which is wrapped below.
				if (((Boolean) f.invoke(originCtx, new Object[] {h}, null)).booleanValue()) {
					// Example: for l = [1, 2, 3] and f testing oddness, 1 passes at once. The tail
					// thunk later calls invoke on [2, 3], which skips 2 and keeps 3.
					final common.ConsCell rest = l;
					return new common.ConsCell(h, new common.Thunk<common.ConsCell>(new common.Thunk.Evaluable<common.ConsCell>() { public final common.ConsCell eval() { return Pfilter.invoke(originCtx, f, rest.tail()); } }));
				}
				l = l.tail();
			}
			// Reached when l is empty or when no element passes.
			return common.ConsCell.nil;
		} catch (final Throwable t) {
			// Failures from demanding the arguments or from f are rewrapped with the function
			// name; a tail thunk runs invoke again, so its failures get the same wrapping.
			throw new common.exceptions.TraceException("Error while evaluating function core:filter", t);
		}
	}

	public static final common.NodeFactory<common.ConsCell> factory = new Factory();

	public static final class Factory extends common.NodeFactory<common.ConsCell> {
		public final common.ConsCell invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			return Pfilter.invoke(originCtx, children[0], children[1]);
		}

		public final common.FunctionTypeRep getType() {
			final common.VarTypeRep a = new common.VarTypeRep();
			return new common.FunctionTypeRep(new common.AppTypeRep(new common.BaseTypeRep("[]"), a), new common.TypeRep[] {new common.FunctionTypeRep(new common.BaseTypeRep("Boolean"), new common.TypeRep[] {a}, new String[] {}, new common.TypeRep[] {}), new common.AppTypeRep(new common.BaseTypeRep("[]"), a)}, new String[] {}, new common.TypeRep[] {});
		}

		public final String toString() {
			return "core:filter";
		}
	}
}
