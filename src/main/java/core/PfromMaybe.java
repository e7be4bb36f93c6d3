/*
 * Returns the value held in a Maybe, or a fallback when it holds none. The class holds the
 * otherwise and m children and exposes them by index, and Factory.invoke lets it be called as a
 * value. The static invoke decorates m at the top with no inherited attributes. It then reads its
 * isJust attribute and returns either fromJust or the fallback.
 */
package core;

/**
 * Function node for core:fromMaybe, with type a ::= a Maybe<a>: the value in m, or otherwise if m is
 * nothing.
 */
public final class PfromMaybe extends common.FunctionNode {
	public static final int i_otherwise = 0;
	public static final int i_m = 1;
	/**
	 * otherwise is typed Object because it shares the type variable a with the result.
	 */
	public static final Class<?>[] childTypes = new Class<?>[] {Object.class, NMaybe.class};
	public static final int num_local_attrs = Init.count_local__ON__core_fromMaybe;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[2][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	private Object child_otherwise;
	private Object child_m;
	public PfromMaybe(final Object c_otherwise, final Object c_m) {
		child_otherwise = c_otherwise;
		child_m = c_m;
	}

	public final Object getChild_otherwise() {
		// Demands the fallback and keeps the result in the field for later calls.
		return child_otherwise = common.Util.demand(child_otherwise);
	}

	public final NMaybe getChild_m() {
		return (NMaybe) (child_m = common.Util.demand(child_m));
	}

	public Object getChild(final int index) {
		switch (index) {
		case i_otherwise: return this.getChild_otherwise();
		case i_m: return this.getChild_m();
		default: return null;
		}
	}

	public Object getChildLazy(final int index) {
		switch (index) {
		case i_otherwise: return this.child_otherwise;
		case i_m: return this.child_m;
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
		return "core:fromMaybe";
	}

	public static Object invoke(final common.OriginContext originCtx, final Object c_otherwise, final Object c_m) {
		try {
			// Decorating with TopNode.singleton and a null inherited array gives the synthesized
			// attributes read below a root context.
			final common.DecoratedNode m = ((NMaybe) common.Util.demand(c_m)).decorate(common.TopNode.singleton, (common.Lazy[]) null);
			// isJust is cast to Boolean, and fromJust is read only when it is true.
			if (((Boolean) m.synthesized(Init.core_isJust__ON__core_Maybe)).booleanValue()) {
				return m.synthesized(Init.core_fromJust__ON__core_Maybe);
			}
			// The fallback is demanded only on this path, so when m holds a value, otherwise stays
			// unevaluated; for example, fromMaybe(0, just(5)) gives 5 without touching 0.
			return common.Util.demand(c_otherwise);
		} catch (final Throwable t) {
			// Errors from m or from the fallback are rewrapped with the function name.
			throw new common.exceptions.TraceException("Error while evaluating function core:fromMaybe", t);
		}
	}

	public static final common.NodeFactory<Object> factory = new Factory();

	public static final class Factory extends common.NodeFactory<Object> {
		public final Object invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			return PfromMaybe.invoke(originCtx, children[0], children[1]);
		}

		public final common.FunctionTypeRep getType() {
			final common.VarTypeRep a = new common.VarTypeRep();
			return new common.FunctionTypeRep(a, new common.TypeRep[] {a, new common.AppTypeRep(new common.BaseTypeRep("core:Maybe"), a)}, new String[] {}, new common.TypeRep[] {});
		}

		public final String toString() {
			return "core:fromMaybe";
		}
	}
}
