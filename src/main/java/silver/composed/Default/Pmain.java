/*
 * Runs the command-line driver on the program arguments and turns its answer into the program's IO
 * value and exit code. The driver answers an Either. A RunError on the left ends the run with its
 * message and code. A Compilation on the right supplies a list of post actions. Each action is
 * decorated once to read its order, the list is sorted, and the actions then run one after
 * another, with the IO token threaded from each into the next so that later actions see the
 * effects of earlier ones.
 */
package silver.composed.Default;

/**
 * The program: runs the driver on the arguments. A RunError is printed and its code returned; a
 * compilation runs its postOps by increasing order and stops at the first that fails.
 */
public final class Pmain extends common.FunctionNode {

	/**
	 * Indices of the two children, used by getChild, getChildLazy and the childAsIsLazy calls in
	 * invoke.
	 */
	public static final int i_args = 0;
	public static final int i_ioin = 1;
	/**
	 * Child types in index order: the argument list first, then the IO token.
	 */
	public static final Class<?>[] childTypes = new Class<?>[] {core.NList.class, common.IOToken.class};

	/**
	 * Every table indexed by a local key shares this size, so getLocal and getNameOfLocalAttr
	 * accept keys from 0 to num_local_attrs - 1.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_composed_Default_main;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[2][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];

	private Object child_args;
	private Object child_ioin;

	public Pmain(final Object c_args, final Object c_ioin) {
		super();
		this.child_args = c_args;
		this.child_ioin = c_ioin;
	}

	public final common.ConsCell getChild_args() {
		// Forces the child on first access and stores the forced value back in the field, so later
		// calls skip the demand.
		return (common.ConsCell) (child_args = common.Util.demand(child_args));
	}
	public final common.IOToken getChild_ioin() {
		return (common.IOToken) (child_ioin = common.Util.demand(child_ioin));
	}

	@Override
	public Object getChild(final int index) {
		switch (index) {
		case i_args: return getChild_args();
		case i_ioin: return getChild_ioin();
		// Any other index has no child and yields null instead of throwing.
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
		case i_args: return child_args;
		case i_ioin: return child_ioin;
		default: return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 2;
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
		return "silver:composed:Default:main";
	}

	public static core.NIOVal invoke(final common.OriginContext originCtx, final Object c_args, final Object c_ioin) {
		try {
			final common.DecoratedNode context = new Pmain(c_args, c_ioin).decorate(originCtx);
			// Both children are passed still lazy, so the argument list and the IO token are
			// forced only if the driver needs them.
			final common.DecoratedNode r = silver.driver.PcmdLineRunInitial.invoke(originCtx, context.childAsIsLazy(i_args), PsvParse.factory, context.childAsIsLazy(i_ioin)).decorate(context, (common.Lazy[]) null);
			// io always holds the latest IO token. It is replaced after each action, so the final
			// result carries every effect so far.
			Object io = r.synthesized(core.Init.core_io__ON__core_IOVal);
			final common.DecoratedNode v = ((core.NEither) r.synthesized(core.Init.core_iovalue__ON__core_IOVal)).decorate(context, (common.Lazy[]) null);
			// A Left means the driver stopped with a RunError and produced no compilation.
			if (v.undecorate() instanceof core.Pleft) {
				final common.DecoratedNode err = ((silver.driver.NRunError) v.childAsIs(core.Pleft.i_value)).decorate(context, (common.Lazy[]) null);
				final common.StringCatter msg = (common.StringCatter) err.synthesized(silver.driver.Init.silver_driver_runErrorMessage__ON__silver_driver_RunError);
				// The message is printed with a trailing newline on the current IO, and the
				// RunError's own code becomes the result; a code of 1 yields the IO after printing
				// paired with 1.
				return new core.Pioval(core.Pprint.invoke(originCtx, new common.StringCatter(msg, new common.StringCatter("\n")), io), err.synthesized(silver.driver.Init.silver_driver_runErrorCode__ON__silver_driver_RunError));
			}
			final common.DecoratedNode comp = (common.DecoratedNode) v.childAsIs(core.Pright.i_value);
			// The actions run by increasing order; actions of equal order keep their place in postOps.
			final java.util.ArrayList<silver.driver.util.NDriverAction> actions = new java.util.ArrayList<silver.driver.util.NDriverAction>();
			// Walks the cons list of postOps, forcing each tail and head, to build a Java list
			// that can be sorted.
			for (common.ConsCell ops = (common.ConsCell) comp.synthesized(silver.driver.util.Init.silver_driver_util_postOps__ON__silver_driver_util_Compilation); !ops.nil(); ops = (common.ConsCell) common.Util.demand(ops.tail())) {
				actions.add((silver.driver.util.NDriverAction) common.Util.demand(ops.head()));
			}
			final java.util.HashMap<silver.driver.util.NDriverAction, Integer> order = new java.util.HashMap<silver.driver.util.NDriverAction, Integer>();
			for (final silver.driver.util.NDriverAction action : actions) {
				// Each action's order is read once into the map, so the comparator never decorates
				// an action again during the sort.
				order.put(action, (Integer) action.decorate(comp, (common.Lazy[]) null).synthesized(silver.driver.util.Init.silver_driver_util_order__ON__silver_driver_util_DriverAction));
			}
			// Collections.sort is stable, which is what keeps equal-order actions in list order.
			// For example, actions A, B and C with orders 2, 1 and 2 run as B, A, C.
			java.util.Collections.sort(actions, new java.util.Comparator<silver.driver.util.NDriverAction>() {
				@Override
				public int compare(final silver.driver.util.NDriverAction x, final silver.driver.util.NDriverAction y) {
					return Integer.compare(order.get(x), order.get(y));
				}
			});
			for (final silver.driver.util.NDriverAction action : actions) {
				// Copied into a final local because the anonymous Lazy below must capture an
				// effectively final value, while io is reassigned on every pass.
				final Object ioBefore = io;
				// Each action is decorated afresh, and ioIn is the only inherited attribute
				// supplied, so the action starts from the IO the previous action left.
				final common.DecoratedNode op = action.decorate(comp, common.Util.populateInh(silver.driver.util.NDriverAction.num_inh_attrs,
					new int[] {silver.driver.util.Init.silver_driver_util_ioIn__ON__silver_driver_util_DriverAction},
					new common.Lazy[] {new common.Lazy() {
						@Override
						public final Object eval(final common.DecoratedNode context) {
							return common.Util.demand(ioBefore);
						}
					}}));
				io = op.synthesized(silver.driver.util.Init.silver_driver_util_io__ON__silver_driver_util_DriverAction);
				final Integer code = (Integer) op.synthesized(silver.driver.util.Init.silver_driver_util_code__ON__silver_driver_util_DriverAction);
				// A nonzero code stops the run: later actions are skipped, and the IO so far is
				// returned with that code.
				if (code.intValue() != 0) {
					return new core.Pioval(io, code);
				}
			}
			// Every action gave 0, or there were none, so the result code is 0.
			return new core.Pioval(io, Integer.valueOf(0));
		} catch (final Throwable t) {
			// Any failure is rethrown wrapped with the function's name, keeping the original as
			// its cause.
			throw new common.exceptions.TraceException("Error while evaluating function silver:composed:Default:main", t);
		}
	}

	public static final common.NodeFactory<core.NIOVal> factory = new Factory();

	public static final class Factory extends common.NodeFactory<core.NIOVal> {
		public Factory() { super(); }

		@Override
		public final core.NIOVal invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			// Positional children map by index, 0 to args and 1 to ioin; named arguments are not
			// used.
			return Pmain.invoke(originCtx, children[0], children[1]);
		}

		@Override
		public final common.FunctionTypeRep getType() {
			// The type is a String list and an IO token to an IOVal of Integer, with no named
			// parameters.
			return new common.FunctionTypeRep(new common.AppTypeRep(new common.BaseTypeRep("core:IOVal"), new common.BaseTypeRep("Integer")), new common.TypeRep[] {new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("String")), new common.BaseTypeRep("core:IO")}, new String[0], new common.TypeRep[0]);
		}

		@Override
		public final String toString() {
			return "silver:composed:Default:main";
		}
	}
}
