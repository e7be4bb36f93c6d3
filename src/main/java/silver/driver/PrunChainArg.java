/*
 * Chains two IO functions that may fail, passing a value and the IO from the first to the second.
 * invoke decorates a node over the four children and calls the first function with the argument
 * and the incoming IO. It then looks at the Either inside the IOVal that comes back. A left is
 * returned at once with the first call's IO, while a right's payload and that IO are handed to the
 * second function, whose IOVal becomes the result. Factory maps a positional children array onto
 * invoke and reports the polymorphic type, and the other members give the runtime indexed access
 * to children and attribute tables.
 */
package silver.driver;

/**
 * Runs first on arg and, if it gives a value, second on that value after the IO of first. A
 * RunError of first ends the chain.
 */
public final class PrunChainArg extends common.FunctionNode {

	/**
	 * Slot numbers of the children; invoke, getChild and getChildLazy all address children by
	 * these, so they must follow the constructor's argument order and the order of childTypes.
	 */
	public static final int i_first = 0;
	public static final int i_second = 1;
	public static final int i_arg = 2;
	public static final int i_ioin = 3;
	/**
	 * Declared class per slot, in i_ order; arg is plain Object because its type is a type
	 * variable (b in the factory's type).
	 */
	public static final Class<?>[] childTypes = new Class<?>[] {common.NodeFactory.class, common.NodeFactory.class, Object.class, common.IOToken.class};

	/**
	 * The local count comes from this package's Init counter, and the three local tables below are
	 * all sized by it, so any key below that count indexes each of them.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_driver_runChainArg;
	public static final String[] occurs_local = new String[num_local_attrs];
	/**
	 * One row per child, four in all, matching getNumberOfChildren.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[4][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];

	/**
	 * Children are stored as passed, possibly unevaluated, until a getter demands them.
	 */
	private Object child_first;
	private Object child_second;
	private Object child_arg;
	private Object child_ioin;

	public PrunChainArg(final Object c_first, final Object c_second, final Object c_arg, final Object c_ioin) {
		super();
		this.child_first = c_first;
		this.child_second = c_second;
		this.child_arg = c_arg;
		this.child_ioin = c_ioin;
	}

	/**
	 * Each getter forces its child through Util.demand and writes the result back into the field,
	 * so a second call reuses the stored value; the cast throws ClassCastException if the forced
	 * value is not of the slot's class.
	 */
	public final common.NodeFactory getChild_first() {
		return (common.NodeFactory) (child_first = common.Util.demand(child_first));
	}
	public final common.NodeFactory getChild_second() {
		return (common.NodeFactory) (child_second = common.Util.demand(child_second));
	}
	public final Object getChild_arg() {
		return (child_arg = common.Util.demand(child_arg));
	}
	public final common.IOToken getChild_ioin() {
		return (common.IOToken) (child_ioin = common.Util.demand(child_ioin));
	}

	/**
	 * An index outside 0..3 yields null instead of throwing.
	 */
	@Override
	public Object getChild(final int index) {
		switch (index) {
		case i_first: return getChild_first();
		case i_second: return getChild_second();
		case i_arg: return getChild_arg();
		case i_ioin: return getChild_ioin();
		default: return null;
		}
	}

	/**
	 * Returns the stored child without forcing it, for callers that pass children on lazily.
	 */
	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
		case i_first: return child_first;
		case i_second: return child_second;
		case i_arg: return child_arg;
		case i_ioin: return child_ioin;
		default: return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 4;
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
		return "silver:driver:runChainArg";
	}

	/**
	 * Worked case: if first yields IOVal(io1, left(e)), the result is IOVal(io1, left(e)) and
	 * second is never called; if it yields IOVal(io1, right(x)), the result is whatever second
	 * returns for (x, io1).
	 */
	public static core.NIOVal invoke(final common.OriginContext originCtx, final Object c_first, final Object c_second, final Object c_arg, final Object c_ioin) {
		try {
			// Decoration is needed so that childAsIs and childAsIsLazy can reach the children
			// below.
			final common.DecoratedNode context = new PrunChainArg(c_first, c_second, c_arg, c_ioin).decorate(originCtx);
			// arg and ioin are passed lazily, not forced here; the returned IOVal is decorated so
			// its io and iovalue can be read as attributes.
			final common.DecoratedNode r = ((common.NodeFactory<core.NIOVal>) context.childAsIs(i_first)).invoke(originCtx, new Object[] {context.childAsIsLazy(i_arg), context.childAsIsLazy(i_ioin)}, null).decorate(context, (common.Lazy[]) null);
			final common.DecoratedNode v = ((core.NEither) r.synthesized(core.Init.core_iovalue__ON__core_IOVal)).decorate(context, (common.Lazy[]) null);
			if (v.undecorate() instanceof core.Pleft) {
				// A fresh left wraps the same payload, and the IO is first's output, so the
				// effects of first are kept even when the chain stops.
				return new core.Pioval(r.synthesized(core.Init.core_io__ON__core_IOVal), new core.Pleft(v.childAsIsLazy(0)));
			}
			// Reached only on a right: child 0 of the Either is the payload, and first's IO goes
			// in as second's IO, so second runs after first's effects.
			return ((common.NodeFactory<core.NIOVal>) context.childAsIs(i_second)).invoke(originCtx, new Object[] {v.childAsIsLazy(0), r.synthesized(core.Init.core_io__ON__core_IOVal)}, null);
		} catch (final Throwable t) {
			throw new common.exceptions.TraceException("Error while evaluating function silver:driver:runChainArg", t);
		}
	}

	/**
	 * Shared instance for passing the function as a value.
	 */
	public static final common.NodeFactory<core.NIOVal> factory = new Factory();

	public static final class Factory extends common.NodeFactory<core.NIOVal> {
		public Factory() { super(); }

		@Override
		public final core.NIOVal invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			// children must be in slot order: first, second, arg, ioin; named arguments are
			// ignored.
			return PrunChainArg.invoke(originCtx, children[0], children[1], children[2], children[3]);
		}

		@Override
		public final common.FunctionTypeRep getType() {
			// b is the argument type, a the value first passes on to second, c the value in the
			// final result; each call makes fresh variables.
			final common.TypeRep freshTypeVar_a = new common.VarTypeRep();
			final common.TypeRep freshTypeVar_b = new common.VarTypeRep();
			final common.TypeRep freshTypeVar_c = new common.VarTypeRep();
			return new common.FunctionTypeRep(new common.AppTypeRep(new common.BaseTypeRep("core:IOVal"), new common.AppTypeRep(new common.AppTypeRep(new common.BaseTypeRep("core:Either"), new common.BaseTypeRep("silver:driver:RunError")), freshTypeVar_c)), new common.TypeRep[] {new common.FunctionTypeRep(new common.AppTypeRep(new common.BaseTypeRep("core:IOVal"), new common.AppTypeRep(new common.AppTypeRep(new common.BaseTypeRep("core:Either"), new common.BaseTypeRep("silver:driver:RunError")), freshTypeVar_a)), new common.TypeRep[] {freshTypeVar_b, new common.BaseTypeRep("core:IO")}, new String[0], new common.TypeRep[0]), new common.FunctionTypeRep(new common.AppTypeRep(new common.BaseTypeRep("core:IOVal"), new common.AppTypeRep(new common.AppTypeRep(new common.BaseTypeRep("core:Either"), new common.BaseTypeRep("silver:driver:RunError")), freshTypeVar_c)), new common.TypeRep[] {freshTypeVar_a, new common.BaseTypeRep("core:IO")}, new String[0], new common.TypeRep[0]), freshTypeVar_b, new common.BaseTypeRep("core:IO")}, new String[0], new common.TypeRep[0]);
		}

		@Override
		public final String toString() {
			return "silver:driver:runChainArg";
		}
	}
}
