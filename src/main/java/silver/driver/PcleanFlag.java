/*
 * Command-line production for the clean flag. It wraps the remaining parsed arguments, rest, and
 * forwards to that rest node, so every CmdArgs attribute not defined here comes from the rest. Its
 * one defined attribute, doClean, is always true, so having this node anywhere in the chain turns
 * cleaning on. Nodes come from the constructor, rtConstruct, the factory or reify, and each route
 * stores rest lazily.
 */
package silver.driver;

/**
 * --clean: build every grammar again from its sources, whatever the generated directory holds.
 */
public final class PcleanFlag extends silver.util.cmdargs.NCmdArgs {

	public static final int i_rest = 0;
	public static final Class<?>[] childTypes = new Class<?>[] {silver.util.cmdargs.NCmdArgs.class};

	public static final int num_local_attrs = Init.count_local__ON__silver_driver_cleanFlag;
	public static final String[] occurs_local = new String[num_local_attrs];

	/**
	 * Inherited attributes for the forward tree, one slot per CmdArgs inherited attribute and
	 * looked up by that index.
	 */
	public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[silver.util.cmdargs.NCmdArgs.num_inh_attrs];
	public static final common.Lazy[] synthesizedAttributes = new common.Lazy[silver.util.cmdargs.NCmdArgs.num_syn_attrs];
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[1][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	static {
		// Allocates the rest child's inherited-attribute row, one slot per CmdArgs inherited
		// attribute, before any node exists. getChildInheritedAttributes(0) therefore never
		// returns null for this production.
		childInheritedAttributes[i_rest] = new common.Lazy[silver.util.cmdargs.NCmdArgs.num_inh_attrs];
	}

	private Object child_rest;

	public PcleanFlag(final Object c_rest) {
		super();
		this.child_rest = c_rest;
	}

	public static PcleanFlag rtConstruct(final core.NOriginInfo origin, final Object c_rest) {
		return new PcleanFlag(c_rest);
	}

	public final silver.util.cmdargs.NCmdArgs getChild_rest() {
		// Demanding rest replaces the stored thunk with its value, so it is evaluated at most once
		// per node.
		return (silver.util.cmdargs.NCmdArgs) (child_rest = common.Util.demand(child_rest));
	}

	@Override
	public Object getChild(final int index) {
		switch (index) {
		case i_rest: return getChild_rest();
		// Index 0 is the only child, and any other index gives null.
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
		case i_rest: return child_rest;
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
		// Tells callers that evalForward supplies a tree for the attributes this production does
		// not define.
		return true;
	}

	@Override
	public common.Node evalForward(final common.DecoratedNode context) {
		final common.OriginContext originCtx = context.originCtx;
		// The forward is the decorated rest child turned back into a plain node. Asking this node
		// for genLocation, for example, yields whatever the rest chain gives.
		return (silver.util.cmdargs.NCmdArgs) context.childDecorated(i_rest).undecorate();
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
		return "silver:driver:cleanFlag";
	}

	@Override
	public final common.TypeRep getType() {
		try {
			// Demands rest and checks that it unifies with CmdArgs, wrapping a failure in a
			// TraceException that names the child.
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:util:cmdargs:CmdArgs"), common.Reflection.getType(getChild_rest())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'rest' of production 'silver:driver:cleanFlag'", e);
		}
		return new common.BaseTypeRep("silver:util:cmdargs:CmdArgs");
	}

	static void initProductionAttributeDefinitions() {
		// doClean is the only attribute this production sets, and its value does not depend on
		// rest.
		synthesizedAttributes[Init.silver_driver_doClean__ON__silver_util_cmdargs_CmdArgs] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return true;
			}
		};
	}

	public static PcleanFlag reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert(annotationNames.length == annotationASTs.length);
		final common.TypeRep givenType = new common.BaseTypeRep("silver:util:cmdargs:CmdArgs");
		// Rejects a call that expects any type other than CmdArgs before the child is looked at.
		if (!common.TypeRep.unify(resultType, givenType))
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:driver:cleanFlag AST.");
		// Exactly one child AST, the rest, is required.
		if (childASTs.length != 1)
			throw new common.exceptions.SilverError("Production silver:driver:cleanFlag expected 1 child(ren), but got " + childASTs.length + ".");
		final String[] expectedAnnotationNames = new String[0];
		// Only an empty annotation name array is accepted.
		if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames))
			throw new common.exceptions.SilverError("Production silver:driver:cleanFlag expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		Object c_rest = null;
		try {
			// rest is reified against the CmdArgs type. A failure is rethrown naming this
			// production, the child rest, the count 1 and the index.
			c_rest = common.Reflection.reify(rules, new common.BaseTypeRep("silver:util:cmdargs:CmdArgs"), childASTs[i_rest]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:driver:cleanFlag", "rest", 1, i_rest, e);
		}
		return new PcleanFlag(c_rest);
	}

	public static final common.NodeFactory<silver.util.cmdargs.NCmdArgs> factory = new Factory();

	public static final class Factory extends common.NodeFactory<silver.util.cmdargs.NCmdArgs> {
		public Factory() { super(); }

		@Override
		public final silver.util.cmdargs.NCmdArgs invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// The rest is stored unevaluated, and the origin context and annotations are ignored.
			return new PcleanFlag(children[0]);
		}

		@Override
		public final common.FunctionTypeRep getType() {
			// Function type CmdArgs to CmdArgs: the flag takes the rest and is itself a CmdArgs.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:util:cmdargs:CmdArgs"), new common.TypeRep[] {new common.BaseTypeRep("silver:util:cmdargs:CmdArgs")}, new String[0], new common.TypeRep[0]);
		}

		@Override
		public final String toString() {
			return "silver:driver:cleanFlag";
		}
	}
}
