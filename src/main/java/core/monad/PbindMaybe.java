/*
 * Implements Maybe bind as a function node whose static invoke does the work directly: it forces
 * the Maybe argument, decorates it with TopNode.singleton as parent and no inherited attributes,
 * and reads its isJust attribute to choose the branch. Only on the just branch is the function
 * argument forced and called through its NodeFactory, with one positional argument and no named
 * ones. The Factory routes calls from function values to the same invoke and builds the matching
 * polymorphic type.
 */
package core.monad;

/**
 * Function node for core:monad:bindMaybe, with type Maybe<b> ::= Maybe<a> (fn :: (Maybe<b> ::= a)):
 * nothing if m is nothing, else fn applied to the value of m.
 */
public final class PbindMaybe extends common.FunctionNode {
	/**
	 * Child positions, shared by the getters and by Factory.invoke, which reads children[0] as m
	 * and children[1] as fn.
	 */
	public static final int i_m = 0;
	public static final int i_fn = 1;
	public static final Class<?>[] childTypes = new Class<?>[] {core.NMaybe.class, common.NodeFactory.class};
	public static final int num_local_attrs = Init.count_local__ON__core_monad_bindMaybe;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[2][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	private Object child_m;
	private Object child_fn;
	public PbindMaybe(final Object c_m, final Object c_fn) {
		child_m = c_m;
		child_fn = c_fn;
	}

	public final core.NMaybe getChild_m() {
		return (core.NMaybe) (child_m = common.Util.demand(child_m));
	}

	public final common.NodeFactory getChild_fn() {
		return (common.NodeFactory) (child_fn = common.Util.demand(child_fn));
	}

	public Object getChild(final int index) {
		switch (index) {
		case i_m: return this.getChild_m();
		case i_fn: return this.getChild_fn();
		default: return null;
		}
	}

	public Object getChildLazy(final int index) {
		switch (index) {
		case i_m: return this.child_m;
		case i_fn: return this.child_fn;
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
		return "core:monad:bindMaybe";
	}

	public static core.NMaybe invoke(final common.OriginContext originCtx, final Object c_m, final Object c_fn) {
		try {
			// Decorating gives the argument access to its synthesized attributes even though it
			// has no real parent; m is final so the thunk below can capture it.
			final common.DecoratedNode m = ((core.NMaybe) common.Util.demand(c_m)).decorate(common.TopNode.singleton, (common.Lazy[]) null);
			// A nothing argument returns a fresh Pnothing without forcing fn, so the function
			// value is never evaluated in that case.
			if (!((Boolean) m.synthesized(core.Init.core_isJust__ON__core_Maybe)).booleanValue()) {
				return new core.Pnothing();
			}
			// The value is passed unevaluated; fn decides whether it needs it.
			return (core.NMaybe) ((common.NodeFactory<?>) common.Util.demand(c_fn)).invoke(originCtx, new Object[] {new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() { return m.synthesized(core.Init.core_fromJust__ON__core_Maybe); } })}, null);
		} catch (final Throwable t) {
			// Failures from forcing m, reading its attributes or running fn all surface here,
			// wrapped with the function name.
			throw new common.exceptions.TraceException("Error while evaluating function core:monad:bindMaybe", t);
		}
	}

	public static final common.NodeFactory<core.NMaybe> factory = new Factory();

	public static final class Factory extends common.NodeFactory<core.NMaybe> {
		public final core.NMaybe invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			return PbindMaybe.invoke(originCtx, children[0], children[1]);
		}

		public final common.FunctionTypeRep getType() {
			// a is the element type of the input Maybe and fn's parameter; b is shared by fn's
			// result and the overall result.
			final common.VarTypeRep a = new common.VarTypeRep();
			final common.VarTypeRep b = new common.VarTypeRep();
			return new common.FunctionTypeRep(new common.AppTypeRep(new common.BaseTypeRep("core:Maybe"), b), new common.TypeRep[] {new common.AppTypeRep(new common.BaseTypeRep("core:Maybe"), a), new common.FunctionTypeRep(new common.AppTypeRep(new common.BaseTypeRep("core:Maybe"), b), new common.TypeRep[] {a}, new String[] {}, new common.TypeRep[] {})}, new String[] {}, new common.TypeRep[] {});
		}

		public final String toString() {
			return "core:monad:bindMaybe";
		}
	}
}
