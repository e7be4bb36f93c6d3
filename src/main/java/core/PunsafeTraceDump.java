/*
 * Builds a one-child function node for core:unsafeTraceDump and evaluates it through the static
 * invoke. invoke decorates a new node, then hands its child to PunsafeTrace without forcing it.
 * Alongside the child goes a thunk that unparses the same child with PhackUnparse and passes that
 * text, with a PunsafeIO value, to Pprint. The Factory exposes this entry point to generic
 * callers, and its type's result equals its argument type.
 */
package core;

import common.Lazy;

/**
 * Function core:unsafeTraceDump: prints the unparsed form of its argument
 * as a side effect and returns the argument.
 */
public final class PunsafeTraceDump extends common.FunctionNode {
	public static final int i_val = 0;
	public static final Class<?> childTypes[] = {
		Object.class
	};
	public static final int num_local_attrs = core.Init.count_local__ON__core_unsafeTraceDump;
	public static final String occurs_local[] = new String[PunsafeTraceDump.num_local_attrs];
	/**
	 * One row per child, indexed by child index, so the length of 1 must match
	 * getNumberOfChildren.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
	public static final Lazy[][] localInheritedAttributes = new Lazy[PunsafeTraceDump.num_local_attrs][];

	public PunsafeTraceDump(final Object val) {
		child_val = val;
	}

	private Object child_val;
	public final Object getChild_val() {
		// Writes the demanded value back into the field, so later calls and getChildLazy see the
		// evaluated value rather than evaluating again.
		child_val = common.Util.demand(child_val);
		return child_val;
	}

	@Override
	public Object getChild(final int index) {
		switch (index) {
			case i_val: return getChild_val();
			default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
			// Returns the field as stored, which stays unevaluated unless getChild_val has already
			// run.
			case i_val: return child_val;
			default: return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 1;
	}

	@Override
	public Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}

	@Override
	public Lazy[] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
	}

	@Override
	public final int getNumberOfLocalAttrs() {
		return PunsafeTraceDump.num_local_attrs;
	}

	@Override
	public final String getNameOfLocalAttr(final int index) {
		return PunsafeTraceDump.occurs_local[index];
	}

	@Override
	public String getName() {
		return "core:unsafeTraceDump";
	}

	public static final Lazy[] localAttributes = new Lazy[PunsafeTraceDump.num_local_attrs];

	@Override
	public Lazy getLocal(final int key) {
		return PunsafeTraceDump.localAttributes[key];
	}

	public static Object invoke(final common.OriginContext originCtx, final Object c_val) {
		try {
			final common.DecoratedNode context = (new PunsafeTraceDump(c_val)).decorate(originCtx);
			// The child goes to PunsafeTrace unforced and the print work sits inside a thunk, so
			// building these arguments neither unparses nor prints anything.
			return PunsafeTrace.invoke(originCtx, context.childAsIsLazy(PunsafeTraceDump.i_val), new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
						@Override
						public final Object eval() {
							return Pprint.invoke(originCtx, new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
									@Override
									public final Object eval() {
										return PhackUnparse.invoke(originCtx, context.childAsIsLazy(PunsafeTraceDump.i_val));
									}
								}), new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
									@Override
									public final Object eval() {
										return PunsafeIO.invoke(originCtx);
									}
								}));
						}
					}));
		} catch (final Throwable t) {
			// Any Throwable raised during this call is rethrown with the function name attached,
			// so failures are reported as coming from core:unsafeTraceDump.
			throw new common.exceptions.TraceException("Error while evaluating function " +"core:unsafeTraceDump", t);
		}
	}

	public static final common.NodeFactory<? extends Object> factory = new PunsafeTraceDump.Factory();

	public static final class Factory extends common.NodeFactory<Object> {
		public Factory() {
			
		}

		@Override
		public final Object invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Only the first child is read and annotations are ignored; an empty children array
			// throws ArrayIndexOutOfBoundsException.
			return PunsafeTraceDump.invoke(originCtx, children[0]);
		}

		@Override
		public final common.FunctionTypeRep getType() {
			final common.VarTypeRep varA = new common.VarTypeRep();
			// The same varA serves as parameter and result, so applying the function to an Integer
			// gives an Integer.
			return new common.FunctionTypeRep(varA,
								new common.TypeRep[] {varA},
								new String[] {},
								new common.TypeRep[] {});
		}

		@Override
		public final String toString() {
			return "core:unsafeTraceDump";
		}
	}
}
