/*
 * Maps each element of a list to a list and joins the results, doing almost no work up front. The
 * class holds its f and l children and exposes them by index, and Factory.invoke lets the function
 * be called as a value. The static invoke demands f and l and returns the empty list for an empty
 * l. Otherwise it passes Pappend two thunks: one applying f to the head and one calling invoke
 * again on the tail. headOf wraps a cell's head in a thunk so f is given the element unevaluated.
 */
package core;

/**
 * Function node for core:flatMap, with type [b] ::= (f :: ([b] ::= a)) [a]: the lists f gives for the
 * elements of l, appended in order.
 */
public final class PflatMap extends common.FunctionNode {
	public static final int i_f = 0;
	public static final int i_l = 1;
	public static final Class<?>[] childTypes = new Class<?>[] {common.NodeFactory.class, common.ConsCell.class};
	public static final int num_local_attrs = Init.count_local__ON__core_flatMap;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[2][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	/**
	 * Child values, either unevaluated or already demanded; getChild_f and getChild_l replace them
	 * with the demanded result.
	 */
	private Object child_f;
	private Object child_l;
	public PflatMap(final Object c_f, final Object c_l) {
		child_f = c_f;
		child_l = c_l;
	}

	public final common.NodeFactory getChild_f() {
		return (common.NodeFactory) (child_f = common.Util.demand(child_f));
	}

	public final common.ConsCell getChild_l() {
		return (common.ConsCell) (child_l = common.Util.demand(child_l));
	}

	public Object getChild(final int index) {
		switch (index) {
		case i_f: return this.getChild_f();
		case i_l: return this.getChild_l();
		// Out-of-range indices give null.
		default: return null;
		}
	}

	public Object getChildLazy(final int index) {
		switch (index) {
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
		return "core:flatMap";
	}

	public static common.ConsCell invoke(final common.OriginContext originCtx, final Object c_f, final Object c_l) {
		try {
			final common.NodeFactory<?> f = (common.NodeFactory<?>) common.Util.demand(c_f);
			final common.ConsCell l = (common.ConsCell) common.Util.demand(c_l);
			// An empty list stops the recursion: nil is returned without calling f or Pappend.
			if (l.nil()) {
				return common.ConsCell.nil;
			}
			// Example: for l = [1, 2] and f = x -> [x, x], this call builds neither [1, 1] nor the
			// flatMap of [2]. Both are thunks, evaluated only if Pappend demands them, and the
			// second repeats this step on [2] and then stops on nil.
			return Pappend.invoke(originCtx, new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() { return f.invoke(originCtx, new Object[] {headOf(l)}, null); } }), new common.Thunk<common.ConsCell>(new common.Thunk.Evaluable<common.ConsCell>() { public final common.ConsCell eval() { return PflatMap.invoke(originCtx, f, l.tail()); } }));
		} catch (final Throwable t) {
			// Errors raised while demanding f or l, or inside Pappend on this call, are rewrapped
			// with the function name.
			throw new common.exceptions.TraceException("Error while evaluating function core:flatMap", t);
		}
	}

	/**
	 * The cell is captured, and its head is read only when the thunk is evaluated.
	 */
	private static common.Thunk<Object> headOf(final common.ConsCell cell) {
		return new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() { return cell.head(); } });
	}

	public static final common.NodeFactory<common.ConsCell> factory = new Factory();

	public static final class Factory extends common.NodeFactory<common.ConsCell> {
		public final common.ConsCell invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			return PflatMap.invoke(originCtx, children[0], children[1]);
		}

		public final common.FunctionTypeRep getType() {
			final common.VarTypeRep a = new common.VarTypeRep();
			final common.VarTypeRep b = new common.VarTypeRep();
			// The result and f's result share type variable b, and f's argument shares a with the
			// list element; new variables are built on each call.
			return new common.FunctionTypeRep(new common.AppTypeRep(new common.BaseTypeRep("[]"), b), new common.TypeRep[] {new common.FunctionTypeRep(new common.AppTypeRep(new common.BaseTypeRep("[]"), b), new common.TypeRep[] {a}, new String[] {}, new common.TypeRep[] {}), new common.AppTypeRep(new common.BaseTypeRep("[]"), a)}, new String[] {}, new common.TypeRep[] {});
		}

		public final String toString() {
			return "core:flatMap";
		}
	}
}
