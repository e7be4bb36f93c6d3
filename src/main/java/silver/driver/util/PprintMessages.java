/*
 * Implements a driver action whose effect and exit code both come from the errors attribute of
 * each decorated root spec. A local attribute gathers those messages into one list per file, and
 * the io and code attributes both read that same local. io prints each group in turn, threading
 * the inherited io value through the prints. code scans the groups for a severity at or above a
 * threshold set by warnError. The order attribute is a constant, and getType, reify and Factory
 * support reflective typing, rebuilding from an AST and positional construction.
 */
package silver.driver.util;

/**
 * Driver action printing the errors and warnings of the grammars built from source, grouped by
 * file; it fails when there is an error, or a warning and warnError.
 */
public final class PprintMessages extends NDriverAction {
	public static final int i_specs = 0;
	public static final int i_warnError = 1;
	/**
	 * Entries line up with i_specs and i_warnError: the list of specs first, the flag second.
	 */
	public static final Class<?>[] childTypes = {common.ConsCell.class, Boolean.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_driver_util_printMessages;
	public static final String[] occurs_local = new String[num_local_attrs];
	/**
	 * All attribute tables are static, shared by every instance and indexed by numbers from Init;
	 * each slot is null until initProductionAttributeDefinitions fills it.
	 */
	public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NDriverAction.num_inh_attrs];
	public static final common.Lazy[] synthesizedAttributes = new common.Lazy[NDriverAction.num_syn_attrs];
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[2][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];

	private Object child_specs;
	private Object child_warnError;

	public PprintMessages(final Object c_specs, final Object c_warnError) {
		super();
		this.child_specs = c_specs;
		this.child_warnError = c_warnError;
	}

	/**
	 * The origin argument is dropped; the node records none.
	 */
	public static PprintMessages rtConstruct(final core.NOriginInfo origin, final Object c_specs, final Object c_warnError) {
		return new PprintMessages(c_specs, c_warnError);
	}

	public final common.ConsCell getChild_specs() {
		// demand forces a pending thunk and the value is stored back into the field, so the child
		// is evaluated once.
		return (common.ConsCell) (child_specs = common.Util.demand(child_specs));
	}
	public final Boolean getChild_warnError() {
		return (Boolean) (child_warnError = common.Util.demand(child_warnError));
	}

	@Override
	public Object getChild(final int index) {
		switch (index) {
		case i_specs: return getChild_specs();
		case i_warnError: return getChild_warnError();
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
		case i_specs: return child_specs;
		// Returns the field unforced, possibly still a thunk, unlike getChild.
		case i_warnError: return child_warnError;
		default: return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 2;
	}

	@Override
	public common.Lazy getSynthesized(final int index) {
		return synthesizedAttributes[index];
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
	public boolean hasForward() {
		// There is no forward, so evalForward is not expected to run, and it throws if it does.
		return false;
	}

	@Override
	public common.Node evalForward(final common.DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:driver:util:printMessages erroneously claimed to forward");
	}

	@Override
	public common.Lazy getForwardInheritedAttributes(final int index) {
		return forwardInheritedAttributes[index];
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
		return "silver:driver:util:printMessages";
	}

	@Override
	public final common.TypeRep getType() {
		// Unifies each child's runtime type with its declared type in child order, forcing the
		// child through its getter. A failed unification, or any error while typing, is rewrapped
		// with the name of the child it came from.
		try {
			if (!common.TypeRep.unify(new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.DecoratedTypeRep(new common.BaseTypeRep("silver:driver:util:RootSpec"))), common.Reflection.getType(getChild_specs())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'specs' of production 'silver:driver:util:printMessages'", e);
		}
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("Boolean"), common.Reflection.getType(getChild_warnError())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'warnError' of production 'silver:driver:util:printMessages'", e);
		}
		return new common.BaseTypeRep("silver:driver:util:DriverAction");
	}

	static void initProductionAttributeDefinitions() {
		// The messages of each file, in the files' order, each file's sorted by location.
		localAttributes[Init.messagesByFile__ON__silver_driver_util_printMessages] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				// A LinkedHashMap keeps files in the order they are first met. Example: spec A has
				// messages in f1 then f2 and spec B has one in f1; the result is [[A's f1
				// messages, B's f1 message], [A's f2 message]]. Within a file, messages keep the
				// order in which the specs and their errors lists give them.
				final java.util.LinkedHashMap<String, java.util.ArrayList<Object>> byFile = new java.util.LinkedHashMap<String, java.util.ArrayList<Object>>();
				for (final Object spec : (common.ConsCell) context.childAsIs(i_specs)) {
					for (final Object m : (common.ConsCell) ((common.DecoratedNode) spec).synthesized(Init.silver_langutil_errors__ON__silver_driver_util_RootSpec)) {
						// Each message is decorated with no inherited attributes just to read its
						// location, and the location is decorated the same way to read its file
						// name.
						final common.DecoratedNode where = ((core.NLocation) ((silver.langutil.NMessage) m).decorate(context, (common.Lazy[]) null).synthesized(silver.langutil.Init.silver_langutil_where__ON__silver_langutil_Message)).decorate(context, (common.Lazy[]) null);
						final String file = where.synthesized(core.Init.core_filename__ON__core_Location).toString();
						// computeIfAbsent creates the list the first time a file is seen, so no
						// file gets an empty group.
						byFile.computeIfAbsent(file, k -> new java.util.ArrayList<Object>()).add(m);
					}
				}
				final java.util.ArrayList<Object> groups = new java.util.ArrayList<Object>();
				for (final java.util.ArrayList<Object> ms : byFile.values()) {
					groups.add(common.ConsCell.fromList(ms));
				}
				// With no specs, or no errors in any spec, this is the empty list and nothing is
				// printed.
				return common.ConsCell.fromList(groups);
			}
		};
		synthesizedAttributes[Init.silver_driver_util_io__ON__silver_driver_util_DriverAction] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// Each print call takes the io value returned by the one before, which makes the
				// output follow the group order; with no groups the inherited value is returned
				// unchanged.
				Object io = context.inherited(Init.silver_driver_util_ioIn__ON__silver_driver_util_DriverAction);
				for (final Object ms : (common.ConsCell) context.localAsIs(Init.messagesByFile__ON__silver_driver_util_printMessages)) {
					// One group is rendered by messagesToString and followed by a newline.
					io = core.Pprint.invoke(originCtx, new common.StringCatter(silver.langutil.PmessagesToString.invoke(originCtx, ms), new common.StringCatter("\n")), io);
				}
				return io;
			}
		};
		// 1 when a message is an error, or a warning and warnings count as errors.
		synthesizedAttributes[Init.silver_driver_util_code__ON__silver_driver_util_DriverAction] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				// The threshold is 1 when warnError is set and 2 otherwise. With warnError false,
				// a severity-1 message fails 1 >= 2 and is passed over, while a severity-2 message
				// passes 2 >= 2. With warnError true, both pass.
				final int worst = ((Boolean) context.childAsIs(i_warnError)).booleanValue() ? 1 : 2;
				for (final Object ms : (common.ConsCell) context.localAsIs(Init.messagesByFile__ON__silver_driver_util_printMessages)) {
					for (final Object m : (common.ConsCell) ms) {
						if (((Integer) ((silver.langutil.NMessage) m).decorate(context, (common.Lazy[]) null).synthesized(silver.langutil.Init.silver_langutil_severity__ON__silver_langutil_Message)).intValue() >= worst) {
							// Stops at the first message that meets the threshold; later messages
							// are not inspected.
							return 1;
						}
					}
				}
				// Also the result when there are no messages at all.
				return 0;
			}
		};
		synthesizedAttributes[Init.silver_driver_util_order__ON__silver_driver_util_DriverAction] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				// A fixed order value of 0, independent of the children.
				return 0;
			}
		};
	}

	/**
	 * Checks result type, then child count, then annotations, and throws at the first failure;
	 * only then is each child reified against its declared type. origAST is not used.
	 */
	public static PprintMessages reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert(annotationNames.length == annotationASTs.length);
		final common.TypeRep givenType = new common.BaseTypeRep("silver:driver:util:DriverAction");
		if (!common.TypeRep.unify(resultType, givenType))
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:driver:util:printMessages AST.");
		if (childASTs.length != 2)
			throw new common.exceptions.SilverError("Production silver:driver:util:printMessages expected 2 child(ren), but got " + childASTs.length + ".");
		final String[] expectedAnnotationNames = new String[0];
		if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames))
			throw new common.exceptions.SilverError("Production silver:driver:util:printMessages expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		Object c_specs = null;
		Object c_warnError = null;
		try {
			c_specs = common.Reflection.reify(rules, new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.DecoratedTypeRep(new common.BaseTypeRep("silver:driver:util:RootSpec"))), childASTs[i_specs]);
		} catch (final common.exceptions.SilverException e) {
			// The failure is rewrapped with the production name, the child name, the child count 2
			// and the child index.
			throw new common.exceptions.ChildReifyTraceException("silver:driver:util:printMessages", "specs", 2, i_specs, e);
		}
		try {
			c_warnError = common.Reflection.reify(rules, new common.BaseTypeRep("Boolean"), childASTs[i_warnError]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:driver:util:printMessages", "warnError", 2, i_warnError, e);
		}
		return new PprintMessages(c_specs, c_warnError);
	}

	public static final common.NodeFactory<NDriverAction> factory = new Factory();

	public static final class Factory extends common.NodeFactory<NDriverAction> {
		public Factory() { super(); }

		@Override
		public final NDriverAction invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Children must come as specs, then warnError; annotations are ignored.
			return new PprintMessages(children[0], children[1]);
		}

		@Override
		public final common.FunctionTypeRep getType() {
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:driver:util:DriverAction"), new common.TypeRep[] {new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.DecoratedTypeRep(new common.BaseTypeRep("silver:driver:util:RootSpec"))), new common.BaseTypeRep("Boolean")}, new String[0], new common.TypeRep[0]);
		}

		@Override
		public final String toString() {
			return "silver:driver:util:printMessages";
		}
	}
}
