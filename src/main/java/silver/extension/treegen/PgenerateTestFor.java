/*
 * Builds the declaration of a Boolean function with no parameters that, per the existing comment,
 * applies fn to a random tree built by production dcl. invoke wraps its three arguments in a node
 * and decorates it. It then reads the node's local attributes for the function name, signature and
 * body, and assembles them into a PfunctionDcl located at l. Factory exposes the same entry point
 * to callers that pass an argument array, and reports its type as (DclInfo, String, Location) ->
 * AGDcl. Any throwable raised during evaluation is rethrown, wrapped with the function's name.
 */
package silver.extension.treegen;

/**
 * The test applying fn to a random tree built by the production dcl.
 */
public final class PgenerateTestFor extends common.FunctionNode {
	/**
	 * Child slot indexes used by getChild, getChildLazy and childInheritedAttributes; their order
	 * matches childTypes and the children array Factory unpacks.
	 */
	public static final int i_dcl = 0;
	public static final int i_fn = 1;
	public static final int i_l = 2;

	public static final Class<?>[] childTypes = {silver.definition.env.NDclInfo.class, common.StringCatter.class, core.NLocation.class};

	/**
	 * The local attribute count comes from Init, and the three static arrays below are sized by
	 * it, so every instance shares one set of definitions.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_treegen_generateTestFor;
	public static final String[] occurs_local = new String[num_local_attrs];

	/**
	 * Only dcl and l get inherited-attribute tables; the String child fn has none, so slot i_fn
	 * stays null.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[3][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	static {
		childInheritedAttributes[i_dcl] = new common.Lazy[silver.definition.env.NDclInfo.num_inh_attrs];
		childInheritedAttributes[i_l] = new common.Lazy[core.NLocation.num_inh_attrs];
	}

	/**
	 * Each child field holds either a value or an unforced thunk; the getter forces it with
	 * Util.demand and stores the result back in the field.
	 */
	private Object child_dcl;
	public final silver.definition.env.NDclInfo getChild_dcl() {
		return (silver.definition.env.NDclInfo) (child_dcl = common.Util.demand(child_dcl));
	}
	private Object child_fn;
	public final common.StringCatter getChild_fn() {
		return (common.StringCatter) (child_fn = common.Util.demand(child_fn));
	}
	private Object child_l;
	public final core.NLocation getChild_l() {
		return (core.NLocation) (child_l = common.Util.demand(child_l));
	}

	public PgenerateTestFor(final Object c_dcl, final Object c_fn, final Object c_l) {
		super();
		this.child_dcl = c_dcl;
		this.child_fn = c_fn;
		this.child_l = c_l;
	}

	@Override
	public Object getChild(final int index) {
		switch (index) {
		case i_dcl: return getChild_dcl();
		case i_fn: return getChild_fn();
		case i_l: return getChild_l();
		// An index outside 0..2 yields null rather than throwing.
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
		// Returns the field unforced, so the caller may get a thunk back.
		case i_dcl: return child_dcl;
		case i_fn: return child_fn;
		case i_l: return child_l;
		default: return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 3;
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
		return "silver:extension:treegen:generateTestFor";
	}

	public static silver.definition.core.NAGDcl invoke(final common.OriginContext originCtx, final Object c_dcl, final Object c_fn, final Object c_l) {
		try {
			// The decorated context is what the locals generatedName, sig and body are evaluated
			// against, through their Init indexes.
			final common.DecoratedNode context = new PgenerateTestFor(c_dcl, c_fn, c_l).decorate(originCtx);
			// l is read as is, without decoration, because it is only passed on as a location for
			// the name and the declaration.
			final core.NLocation l = (core.NLocation) context.childAsIs(i_l);
			// function genSpecificProduction<P><n> Boolean ::= { ... return fn(<tree>); }
			return new silver.definition.core.PfunctionDcl(new silver.definition.core.TFunction_kwd(new common.StringCatter("function"), core.PbogusLoc.invoke(originCtx)),
				silver.definition.core.Pname.invoke(originCtx, context.localAsIsLazy(Init.generatedName__ON__silver_extension_treegen_generateTestFor), l),
				context.localAsIs(Init.sig__ON__silver_extension_treegen_generateTestFor), context.localAsIs(Init.body__ON__silver_extension_treegen_generateTestFor), l);
		} catch (Throwable t) {
			// Any failure in this method, including a failed cast, is wrapped with the function's
			// name for tracing.
			throw new common.exceptions.TraceException("Error while evaluating function silver:extension:treegen:generateTestFor", t);
		}
	}

	public static final common.NodeFactory<silver.definition.core.NAGDcl> factory = new Factory();

	public static final class Factory extends common.NodeFactory<silver.definition.core.NAGDcl> {
		@Override
		public final silver.definition.core.NAGDcl invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			// Children are passed by position from the array; the named-argument array is ignored.
			return PgenerateTestFor.invoke(originCtx, children[0], children[1], children[2]);
		}

		@Override
		public final common.FunctionTypeRep getType() {
			// No named parameters, so both name and type arrays are empty.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:core:AGDcl"), new common.TypeRep[] {new common.BaseTypeRep("silver:definition:env:DclInfo"), new common.BaseTypeRep("String"), new common.BaseTypeRep("core:Location")}, new String[] {}, new common.TypeRep[] {});
		}

		@Override
		public final String toString() {
			return "silver:extension:treegen:generateTestFor";
		}
	}
}
