/*
 * Builds the CmdArgs node that ends an interpreted command line, holding the remaining argument
 * list l; its cmdRemaining returns l unchanged and its cmdError is nothing. Nodes come from the
 * constructor, rtConstruct, Factory.invoke with children[0], or reify, which checks type, child
 * count and annotations first; each stores the child unforced. The attribute tables are static and
 * shared by all instances, and their slots stay null until initProductionAttributeDefinitions
 * fills them.
 */
package silver.util.cmdargs;

public final class PendCmdArgs extends NCmdArgs {

	public static final int i_l = 0;
	public static final Class<?>[] childTypes = new Class<?>[] {core.NList.class};

	public static final int num_local_attrs = Init.count_local__ON__silver_util_cmdargs_endCmdArgs;
	public static final String[] occurs_local = new String[num_local_attrs];

	public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NCmdArgs.num_inh_attrs];
	public static final common.Lazy[] synthesizedAttributes = new common.Lazy[NCmdArgs.num_syn_attrs];
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[1][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];

	/**
	 * Holds either the list or a thunk for it; getChild_l stores the forced value back here, so
	 * later calls reuse it.
	 */
	private Object child_l;

	public PendCmdArgs(final Object c_l) {
		super();
		this.child_l = c_l;
	}

	public static PendCmdArgs rtConstruct(final core.NOriginInfo origin, final Object c_l) {
		// The origin argument is dropped; the node is the same as from the constructor.
		return new PendCmdArgs(c_l);
	}

	public final common.ConsCell getChild_l() {
		return (common.ConsCell) (child_l = common.Util.demand(child_l));
	}

	@Override
	public Object getChild(final int index) {
		switch (index) {
		case i_l: return getChild_l();
		// Any index other than 0 gives null rather than throwing.
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
		// Returns the stored object as is, without forcing a pending thunk.
		case i_l: return child_l;
		default: return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 1;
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
		// With no forward, every attribute must come from this production's own tables, and
		// evalForward throws if reached.
		return false;
	}

	@Override
	public common.Node evalForward(final common.DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:util:cmdargs:endCmdArgs erroneously claimed to forward");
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
		return "silver:util:cmdargs:endCmdArgs";
	}

	@Override
	public final common.TypeRep getType() {
		try {
			// The child must unify with [String]; a SilverException raised while checking is
			// rewrapped in a TraceException that names child l.
			if (!common.TypeRep.unify(new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("String")), common.Reflection.getType(getChild_l())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'l' of production 'silver:util:cmdargs:endCmdArgs'", e);
		}
		return new common.BaseTypeRep("silver:util:cmdargs:CmdArgs");
	}

	static void initProductionAttributeDefinitions() {
		// The arguments left after the flags (the grammar names).
		synthesizedAttributes[Init.silver_util_cmdargs_cmdRemaining__ON__silver_util_cmdargs_CmdArgs] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// The list is returned as stored, so cmdRemaining of endCmdArgs(["a.sv", "b.sv"])
				// is that same two-element list.
				return (common.ConsCell) context.childAsIs(i_l);
			}
		};
		synthesizedAttributes[Init.silver_util_cmdargs_cmdError__ON__silver_util_cmdargs_CmdArgs] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// A fresh nothing each time: endCmdArgs never reports an error.
				return new core.Pnothing();
			}
		};
	}

	public static PendCmdArgs reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert(annotationNames.length == annotationASTs.length);
		final common.TypeRep givenType = new common.BaseTypeRep("silver:util:cmdargs:CmdArgs");
		// Rejects, in this order, a result type that will not unify with CmdArgs, a child count
		// other than one (two child ASTs give "expected 1 child(ren), but got 2."), and any
		// annotation.
		if (!common.TypeRep.unify(resultType, givenType))
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:util:cmdargs:endCmdArgs AST.");
		if (childASTs.length != 1)
			throw new common.exceptions.SilverError("Production silver:util:cmdargs:endCmdArgs expected 1 child(ren), but got " + childASTs.length + ".");
		final String[] expectedAnnotationNames = new String[0];
		if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames))
			throw new common.exceptions.SilverError("Production silver:util:cmdargs:endCmdArgs expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		Object c_l = null;
		try {
			// The single child is reified as [String]; a failure there is rethrown naming the
			// production, child l, the child count 1 and its index.
			c_l = common.Reflection.reify(rules, new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("String")), childASTs[i_l]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:util:cmdargs:endCmdArgs", "l", 1, i_l, e);
		}
		return new PendCmdArgs(c_l);
	}

	public static final common.NodeFactory<NCmdArgs> factory = new Factory();

	public static final class Factory extends common.NodeFactory<NCmdArgs> {
		public Factory() { super(); }

		@Override
		public final NCmdArgs invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Takes children[0] as given, lazy or not; the origin and annotations are not used.
			return new PendCmdArgs(children[0]);
		}

		@Override
		public final common.FunctionTypeRep getType() {
			// Describes the constructor as a function from [String] to CmdArgs with no
			// annotations.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:util:cmdargs:CmdArgs"), new common.TypeRep[] {new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("String"))}, new String[0], new common.TypeRep[0]);
		}

		@Override
		public final String toString() {
			return "silver:util:cmdargs:endCmdArgs";
		}
	}
}
