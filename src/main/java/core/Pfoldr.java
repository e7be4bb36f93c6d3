/*
 * Folds a list from the right. The class holds the f, i and l children and exposes them by index,
 * and Factory.invoke lets the fold be called as a value. The static invoke takes one of two paths.
 * In general it calls f once with the head and a thunk that recurses on the tail, leaving f to
 * decide how much of the fold to compute. When f is the stringConcat factory, it collects the
 * whole spine and applies f from the right end in a loop.
 */
package core;

/**
 * Function node for core:foldr, with type b ::= (f :: (b ::= a b)) (i :: b) [a]: f(l1, f(l2, ... f(ln, i))).
 */
public final class Pfoldr extends common.FunctionNode {
	public static final int i_f = 0;
	public static final int i_i = 1;
	public static final int i_l = 2;
	public static final Class<?>[] childTypes = new Class<?>[] {common.NodeFactory.class, Object.class, common.ConsCell.class};
	public static final int num_local_attrs = Init.count_local__ON__core_foldr;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[3][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	private Object child_f;
	private Object child_i;
	private Object child_l;
	public Pfoldr(final Object c_f, final Object c_i, final Object c_l) {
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
		return "core:foldr";
	}

	public static Object invoke(final common.OriginContext originCtx, final Object c_f, final Object c_i, final Object c_l) {
		try {
			final common.NodeFactory<?> f = (common.NodeFactory<?>) common.Util.demand(c_f);
			final common.ConsCell l = (common.ConsCell) common.Util.demand(c_l);
			if (l.nil()) {
				// An empty list returns i demanded, which also ends the lazy recursion below.
				return common.Util.demand(c_i);
			}
			// This is an identity test against the shared factory instance, so any other function
			// value that joins strings takes the general path.
			if (f == PstringConcat.factory) {
				// stringConcat needs both of its arguments, so the fold is computed from the right end in a
				// loop, rather than by one nested call per element.
				final java.util.ArrayList<Object> elems = new java.util.ArrayList<Object>();
				// The whole spine is walked here, but heads stay in unevaluated thunks.
				for (common.ConsCell c = l; !c.nil(); c = c.tail()) {
					elems.add(headOf(c));
				}
				Object acc = common.Util.demand(c_i);
				// Example: for l = [x, y] and i = z, the first pass gives f(y, z) and the second
				// f(x, f(y, z)), the same result as the general path.
				for (int k = elems.size() - 1; k >= 0; k--) {
					// Each call gets acc evaluated, or as f returned it, and its result becomes
					// the next acc.
					acc = f.invoke(originCtx, new Object[] {elems.get(k), acc}, null);
				}
				return acc;
			}
			// The fold of the rest is passed unevaluated, so f decides whether it is needed.
			return f.invoke(originCtx, new Object[] {headOf(l), new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() { return Pfoldr.invoke(originCtx, f, c_i, l.tail()); } })}, null);
		} catch (final Throwable t) {
			// Failures here, and in recursive calls made when a tail thunk is evaluated, are
			// rewrapped with the function name.
			throw new common.exceptions.TraceException("Error while evaluating function core:foldr", t);
		}
	}

	private static common.Thunk<Object> headOf(final common.ConsCell cell) {
		return new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() { return cell.head(); } });
	}

	public static final common.NodeFactory<Object> factory = new Factory();

	public static final class Factory extends common.NodeFactory<Object> {
		public final Object invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			return Pfoldr.invoke(originCtx, children[0], children[1], children[2]);
		}

		public final common.FunctionTypeRep getType() {
			final common.VarTypeRep a = new common.VarTypeRep();
			final common.VarTypeRep b = new common.VarTypeRep();
			return new common.FunctionTypeRep(b, new common.TypeRep[] {new common.FunctionTypeRep(b, new common.TypeRep[] {a, b}, new String[] {}, new common.TypeRep[] {}), b, new common.AppTypeRep(new common.BaseTypeRep("[]"), a)}, new String[] {}, new common.TypeRep[] {});
		}

		public final String toString() {
			return "core:foldr";
		}
	}
}
