/*
 * Builds the Flag production for a spelling that takes no value, holding f, a function from
 * CmdArgs to CmdArgs. Its only defined attribute, flagOutput, calls f on a thunk that re-runs
 * interpretCmdArgs over the inherited flagTable and flagInput, so the rest of the line is
 * interpreted only if f demands it. Both inherited attributes come from whoever decorates the
 * node; interpretCmdArgs sets them to the full table and the arguments after the matched spelling.
 * The constructor, rtConstruct, Factory.invoke and reify each store f unforced.
 */
package silver.util.cmdargs;

/**
 * A flag without a value: f wraps the interpretation of the arguments after it.
 */
public final class Pflag extends NFlag {

	public static final int i_f = 0;
	public static final Class<?>[] childTypes = new Class<?>[] {common.NodeFactory.class};

	public static final int num_local_attrs = Init.count_local__ON__silver_util_cmdargs_flag;
	public static final String[] occurs_local = new String[num_local_attrs];

	public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NFlag.num_inh_attrs];
	public static final common.Lazy[] synthesizedAttributes = new common.Lazy[NFlag.num_syn_attrs];
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[1][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];

	/**
	 * Holds f or a thunk for it; getChild_f stores the forced NodeFactory back.
	 */
	private Object child_f;

	public Pflag(final Object c_f) {
		super();
		this.child_f = c_f;
	}

	public static Pflag rtConstruct(final core.NOriginInfo origin, final Object c_f) {
		// The origin argument is dropped.
		return new Pflag(c_f);
	}

	public final common.NodeFactory getChild_f() {
		return (common.NodeFactory) (child_f = common.Util.demand(child_f));
	}

	@Override
	public Object getChild(final int index) {
		switch (index) {
		// Index 0 forces f; other indexes give null.
		case i_f: return getChild_f();
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
		// Returns f without forcing it.
		case i_f: return child_f;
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
		// No forward: flagOutput must come from this production's own table, and evalForward
		// throws if reached.
		return false;
	}

	@Override
	public common.Node evalForward(final common.DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:util:cmdargs:flag erroneously claimed to forward");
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
		return "silver:util:cmdargs:flag";
	}

	@Override
	public final common.TypeRep getType() {
		try {
			// f must unify with the function type CmdArgs ::= CmdArgs; a SilverException from the
			// check is rewrapped naming child f.
			if (!common.TypeRep.unify(new common.FunctionTypeRep(new common.BaseTypeRep("silver:util:cmdargs:CmdArgs"), new common.TypeRep[] {new common.BaseTypeRep("silver:util:cmdargs:CmdArgs")}, new String[0], new common.TypeRep[0]), common.Reflection.getType(getChild_f())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'f' of production 'silver:util:cmdargs:flag'", e);
		}
		return new common.BaseTypeRep("silver:util:cmdargs:Flag");
	}

	static void initProductionAttributeDefinitions() {
		synthesizedAttributes[Init.silver_util_cmdargs_flagOutput__ON__silver_util_cmdargs_Flag] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// Worked example: with table [("--verbose", flag(g))] and input ["--verbose",
				// "a.sv"], interpretCmdArgs decorates this node with flagInput ["a.sv"], and
				// flagOutput is g applied to a thunk of interpretCmdArgs(table, ["a.sv"]), which
				// yields endCmdArgs(["a.sv"]). The flagOriginal spelling is not read here, and
				// annotations are passed as null.
				return ((common.NodeFactory<NCmdArgs>) context.childAsIs(i_f)).invoke(originCtx, new Object[] {new common.Thunk(new common.Thunk.Evaluable() {
					@Override
					public final Object eval() {
						// The same table is handed on, so a later spelling in the line is looked
						// up in it again; both inherited values are passed as unforced lazies.
						return PinterpretCmdArgs.invoke(originCtx, context.contextInheritedLazy(Init.silver_util_cmdargs_flagTable__ON__silver_util_cmdargs_Flag), context.contextInheritedLazy(Init.silver_util_cmdargs_flagInput__ON__silver_util_cmdargs_Flag));
					}
				})}, null);
			}
		};
	}

	public static Pflag reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert(annotationNames.length == annotationASTs.length);
		final common.TypeRep givenType = new common.BaseTypeRep("silver:util:cmdargs:Flag");
		// Rejects a result type that will not unify with Flag, then any child count other than
		// one, then any annotation, each with a SilverError.
		if (!common.TypeRep.unify(resultType, givenType))
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:util:cmdargs:flag AST.");
		if (childASTs.length != 1)
			throw new common.exceptions.SilverError("Production silver:util:cmdargs:flag expected 1 child(ren), but got " + childASTs.length + ".");
		final String[] expectedAnnotationNames = new String[0];
		if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames))
			throw new common.exceptions.SilverError("Production silver:util:cmdargs:flag expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		Object c_f = null;
		try {
			// The child is reified at type CmdArgs ::= CmdArgs; failures are rethrown naming the
			// production, child f, count 1 and index 0.
			c_f = common.Reflection.reify(rules, new common.FunctionTypeRep(new common.BaseTypeRep("silver:util:cmdargs:CmdArgs"), new common.TypeRep[] {new common.BaseTypeRep("silver:util:cmdargs:CmdArgs")}, new String[0], new common.TypeRep[0]), childASTs[i_f]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:util:cmdargs:flag", "f", 1, i_f, e);
		}
		return new Pflag(c_f);
	}

	public static final common.NodeFactory<NFlag> factory = new Factory();

	public static final class Factory extends common.NodeFactory<NFlag> {
		public Factory() { super(); }

		@Override
		public final NFlag invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Stores children[0] as given; origin and annotations are ignored.
			return new Pflag(children[0]);
		}

		@Override
		public final common.FunctionTypeRep getType() {
			// Flag built from one argument of type CmdArgs ::= CmdArgs, with no annotations.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:util:cmdargs:Flag"), new common.TypeRep[] {new common.FunctionTypeRep(new common.BaseTypeRep("silver:util:cmdargs:CmdArgs"), new common.TypeRep[] {new common.BaseTypeRep("silver:util:cmdargs:CmdArgs")}, new String[0], new common.TypeRep[0])}, new String[0], new common.TypeRep[0]);
		}

		@Override
		public final String toString() {
			return "silver:util:cmdargs:flag";
		}
	}
}
