/*
 * Builds a two-child function node for core:unsafeTracePrint, holding a value and a string, and
 * evaluates it through the static invoke. invoke decorates a new node, then passes the value child
 * to PunsafeTrace without forcing it. Alongside the value goes a thunk that gives the string child
 * and a PunsafeIO value to Pprint. The Factory forwards generic calls here and declares a type
 * whose result matches the first argument, with a String as the second.
 */
package core;

import common.Lazy;
import common.StringCatter;

/**
 * Function core:unsafeTracePrint: prints the given string as a side effect
 * and returns the first argument.
 */
public final class PunsafeTracePrint extends common.FunctionNode {
	public static final int i_val = 0;
	public static final int i_s = 1;
	public static final Class<?> childTypes[] = {
		Object.class,
		StringCatter.class
	};
	public static final int num_local_attrs = core.Init.count_local__ON__core_unsafeTracePrint;
	public static final String occurs_local[] = new String[PunsafeTracePrint.num_local_attrs];
	/**
	 * Two rows, one per child, in the order i_val then i_s, matching getNumberOfChildren.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[2][];
	public static final Lazy[][] localInheritedAttributes = new Lazy[PunsafeTracePrint.num_local_attrs][];

	public PunsafeTracePrint(final Object val, final Object s) {
		child_val = val;
		child_s = s;
	}

	private Object child_val;
	public final Object getChild_val() {
		// Stores the demanded value back, so the child is evaluated at most once through this
		// getter.
		child_val = common.Util.demand(child_val);
		return child_val;
	}

	private Object child_s;
	public final StringCatter getChild_s() {
		child_s = common.Util.demand(child_s);
		// The demanded value is cast, so a child that is not a StringCatter fails here with
		// ClassCastException.
		return (StringCatter)(child_s);
	}

	@Override
	public Object getChild(final int index) {
		switch (index) {
			case i_val: return getChild_val();
			case i_s: return getChild_s();
			// Indices other than 0 and 1 have no child and yield null rather than throwing.
			default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
			case i_val: return child_val;
			// Returned as stored, which stays unevaluated unless getChild_s has already run.
			case i_s: return child_s;
			default: return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 2;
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
		return PunsafeTracePrint.num_local_attrs;
	}

	@Override
	public final String getNameOfLocalAttr(final int index) {
		return PunsafeTracePrint.occurs_local[index];
	}

	@Override
	public String getName() {
		return "core:unsafeTracePrint";
	}

	public static final Lazy[] localAttributes = new Lazy[PunsafeTracePrint.num_local_attrs];

	@Override
	public Lazy getLocal(final int key) {
		return PunsafeTracePrint.localAttributes[key];
	}

	public static Object invoke(final common.OriginContext originCtx, final Object c_val, final Object c_s) {
		try {
			final common.DecoratedNode context = (new PunsafeTracePrint(c_val, c_s)).decorate(originCtx);
			// Only the value child reaches PunsafeTrace directly; the string is read inside the
			// thunk, so it is evaluated only if that thunk is.
			return PunsafeTrace.invoke(originCtx, context.childAsIsLazy(PunsafeTracePrint.i_val), new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
						@Override
						public final Object eval() {
							return Pprint.invoke(originCtx, context.childAsIsLazy(PunsafeTracePrint.i_s), new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
									@Override
									public final Object eval() {
										return PunsafeIO.invoke(originCtx);
									}
								}));
						}
					}));
		} catch (final Throwable t) {
			// Wraps any Throwable raised during this call with the function name, so the failure
			// is reported against core:unsafeTracePrint.
			throw new common.exceptions.TraceException("Error while evaluating function " +"core:unsafeTracePrint", t);
		}
	}

	public static final common.NodeFactory<? extends Object> factory = new PunsafeTracePrint.Factory();

	public static final class Factory extends common.NodeFactory<Object> {
		public Factory() {
			
		}

		@Override
		public final Object invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Requires at least two children; children[1] becomes the string argument and
			// annotations are ignored.
			return PunsafeTracePrint.invoke(originCtx, children[0], children[1]);
		}

		@Override
		public final common.FunctionTypeRep getType() {
			final common.VarTypeRep varA = new common.VarTypeRep();
			// The parameter order matches i_val and i_s; for an Integer value and a String, the
			// result type is Integer.
			return new common.FunctionTypeRep(varA,
								new common.TypeRep[] {varA, new common.BaseTypeRep("String")},
								new String[] {},
								new common.TypeRep[] {});
		}

		@Override
		public final String toString() {
			return "core:unsafeTracePrint";
		}
	}
}
