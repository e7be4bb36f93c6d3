/*
 * Wraps a single value as the right-hand case of core:Either without evaluating it. The node holds
 * one child, x, and is decorated with the caller's origin context. That child is read back lazily
 * and handed to core.Pright. The nested Factory adapts the generic node-factory call to the static
 * invoke and reports the function's polymorphic type.
 */
package core.monad;

import common.Lazy;

import core.NEither;

public final class PreturnEither extends common.FunctionNode {
	public static final int i_x = 0;

	public static final Class<?>[] childTypes = { Object.class };
	/**
	 * The three local-attribute tables below are all sized by this count, so any key passed to the
	 * local getters must be below it.
	 */
	public static final int num_local_attrs = Init.count_local__ON__core_monad_returnEither;
	public static final String[] occurs_local = new String[PreturnEither.num_local_attrs];
	/**
	 * There is one row because the node has exactly one child, at index i_x.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
	public static final Lazy[] localAttributes = new Lazy[PreturnEither.num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[PreturnEither.num_local_attrs][];

	private Object child_x;

	public PreturnEither(final Object x) {
		super();
		this.child_x = x;
	}

	public final Object getChild_x() {
		// The demanded value is written back into child_x, so later calls pass on that result
		// rather than the original lazy value.
		this.child_x = common.Util.demand(this.child_x);
		return this.child_x;
	}

	public Object getChild(final int index) {
		switch (index) {
		case i_x: return this.getChild_x();
		default: {
			// Any index other than 0 yields null rather than throwing.
			return null;
		}
		}
	}

	public Object getChildLazy(final int index) {
		switch (index) {
		// Returns the stored value without forcing it, which may already be demanded if getChild_x
		// ran earlier.
		case i_x: return this.child_x;
		default: {
			return null;
		}
		}
	}

	public final int getNumberOfChildren() {
		return 1;
	}

	public Lazy[] getLocalInheritedAttributes(final int key) {
		return PreturnEither.localInheritedAttributes[key];
	}

	public Lazy[] getChildInheritedAttributes(final int key) {
		return PreturnEither.childInheritedAttributes[key];
	}

	public Lazy getLocal(final int key) {
		return PreturnEither.localAttributes[key];
	}

	public final int getNumberOfLocalAttrs() {
		return PreturnEither.num_local_attrs;
	}

	public final String getNameOfLocalAttr(final int index) {
		return PreturnEither.occurs_local[index];
	}

	@Override
	public String getName() {
		return "core:monad:returnEither";
	}

	public static core.NEither invoke(final common.OriginContext originCtx, final Object x) {
		try {
			final common.DecoratedNode context = new PreturnEither(x).decorate(originCtx);
			// childAsIsLazy passes x through unevaluated, so invoke itself never forces the
			// argument.
			return new core.Pright(context.childAsIsLazy(PreturnEither.i_x));
		} catch (final Throwable t) {
			// Any failure during construction is rethrown with the function's name for tracing.
			throw new common.exceptions.TraceException("Error while evaluating function core:monad:returnEither", t);
		}
	}

	public static final common.NodeFactory<? extends NEither> factory = new Factory();

	public static final class Factory extends common.NodeFactory<NEither> {
		public Factory() {
			super();
		}

		@Override
		public final NEither invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			// Only the first positional child is used; named arguments are ignored.
			return PreturnEither.invoke(originCtx, children[0]);
		}

		@Override
		public final common.FunctionTypeRep getType() {
			// Fresh type variables on each call give the type valueType -> Either(errorType,
			// valueType), with errorType left unconstrained.
			final common.VarTypeRep errorType = new common.VarTypeRep();
			final common.VarTypeRep valueType = new common.VarTypeRep();
			return new common.FunctionTypeRep(new common.AppTypeRep(new common.AppTypeRep(new common.BaseTypeRep("core:Either"), errorType), valueType), new common.TypeRep[] { valueType }, new String[0], new common.TypeRep[0]);
		}

		@Override
		public final String toString() {
			return "core:monad:returnEither";
		}
	}
}
