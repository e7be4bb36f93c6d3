/*
 * Folds a list from the left with a two-argument function and a starting value. The class holds
 * the f, i and l children and exposes them by index, and Factory.invoke lets the fold be called as
 * a function value. The static invoke walks the list in a loop, threading an accumulator that
 * starts as i, and demands only the final accumulator. headOf wraps each cell's head in a thunk so
 * f receives elements unevaluated.
 */
package core;

/**
 * Function node for core:foldl, with type b ::= (f :: (b ::= b a)) (i :: b) [a].
 */
public final class Pfoldl extends common.FunctionNode {
	public static final int i_f = 0;
	public static final int i_i = 1;
	public static final int i_l = 2;
	/**
	 * The expected class of i is Object because its type is the fold's type variable b, as getType
	 * shows.
	 */
	public static final Class<?>[] childTypes = new Class<?>[] {common.NodeFactory.class, Object.class, common.ConsCell.class};
	public static final int num_local_attrs = Init.count_local__ON__core_foldl;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[3][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	private Object child_f;
	private Object child_i;
	private Object child_l;
	public Pfoldl(final Object c_f, final Object c_i, final Object c_l) {
		child_f = c_f;
		child_i = c_i;
		child_l = c_l;
	}

	public final common.NodeFactory getChild_f() {
		return (common.NodeFactory) (child_f = common.Util.demand(child_f));
	}

	public final Object getChild_i() {
		return child_i = common.Util.demand(child_i);
	}

	public final common.ConsCell getChild_l() {
		return (common.ConsCell) (child_l = common.Util.demand(child_l));
	}

	public Object getChild(final int index) {
		switch (index) {
		case i_f: return this.getChild_f();
		case i_i: return this.getChild_i();
		case i_l: return this.getChild_l();
		default: return null;
		}
	}

	public Object getChildLazy(final int index) {
		switch (index) {
		case i_f: return this.child_f;
		case i_i: return this.child_i;
		case i_l: return this.child_l;
		default: return null;
		}
	}

	public final int getNumberOfChildren() {
		return 3;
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
		return "core:foldl";
	}

	public static Object invoke(final common.OriginContext originCtx, final Object c_f, final Object c_i, final Object c_l) {
		try {
			final common.NodeFactory<?> f = (common.NodeFactory<?>) common.Util.demand(c_f);
			common.ConsCell l = (common.ConsCell) common.Util.demand(c_l);
			// i is not demanded here; it goes to f as is, so whether it is evaluated depends on f.
			Object acc = c_i;
			// The accumulator is applied left to right: f(...f(f(i, l1), l2)..., ln).
			while (!l.nil()) {
				// Example: for l = [1, 2], acc becomes f(i, 1) and then f(f(i, 1), 2). Each head
				// thunk captures the cell of its own step, so the later l = l.tail() does not
				// change it.
				acc = f.invoke(originCtx, new Object[] {acc, headOf(l)}, null);
				l = l.tail();
			}
			// For an empty l the loop is skipped and this demands i itself; otherwise it demands
			// f's last result.
			return common.Util.demand(acc);
		} catch (final Throwable t) {
			// Failures of f, of a cast, or of walking the list are rewrapped with the function
			// name.
			throw new common.exceptions.TraceException("Error while evaluating function core:foldl", t);
		}
	}

	private static common.Thunk<Object> headOf(final common.ConsCell cell) {
		return new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() { return cell.head(); } });
	}

	public static final common.NodeFactory<Object> factory = new Factory();

	public static final class Factory extends common.NodeFactory<Object> {
		public final Object invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			// Children are read by position: f, then i, then l; the named-argument array is not
			// used.
			return Pfoldl.invoke(originCtx, children[0], children[1], children[2]);
		}

		public final common.FunctionTypeRep getType() {
			final common.VarTypeRep a = new common.VarTypeRep();
			final common.VarTypeRep b = new common.VarTypeRep();
			return new common.FunctionTypeRep(b, new common.TypeRep[] {new common.FunctionTypeRep(b, new common.TypeRep[] {b, a}, new String[] {}, new common.TypeRep[] {}), b, new common.AppTypeRep(new common.BaseTypeRep("[]"), a)}, new String[] {}, new common.TypeRep[] {});
		}

		public final String toString() {
			return "core:foldl";
		}
	}
}
