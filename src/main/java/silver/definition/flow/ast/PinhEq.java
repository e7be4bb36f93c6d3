/*
 * Models one FlowDef node holding four children: three strings (prod, sigName and attr) and a list
 * of FlowVertex dependencies. The runtime reaches the children through typed getters that force
 * them once, or through getChildLazy, which leaves them as stored. Two synthesized equations are
 * installed into static tables shared by every instance. One reports the node under its prod name;
 * the other turns the deps list into flow edges whose source is the sigName/attr vertex. Building
 * by reify checks the requested type, child count and annotations, then reifies the four children
 * in index order before calling the constructor.
 */
package silver.definition.flow.ast;

/**
 * An equation for an inherited attribute of the child sigName of production prod.
 */
public final class PinhEq extends NFlowDef {

	/**
	 * These indices fix the child order everywhere in this class. childTypes, getChild,
	 * getChildLazy, reify's childASTs and Factory's children array all follow it.
	 */
	public static final int i_prod = 0;
	public static final int i_sigName = 1;
	public static final int i_attr = 2;
	public static final int i_deps = 3;
	public static final Class<?>[] childTypes = {common.StringCatter.class, common.StringCatter.class, common.StringCatter.class, common.ConsCell.class};

	/**
	 * The local-attribute count is taken from Init and sizes the three per-local tables below.
	 * Out-of-range keys throw ArrayIndexOutOfBoundsException.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_flow_ast_inhEq;
	public static final String[] occurs_local = new String[num_local_attrs];

	/**
	 * These static tables are shared by every PinhEq and are filled only by
	 * initProductionAttributeDefinitions. Until then, lookups return null.
	 */
	public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NFlowDef.num_inh_attrs];
	public static final common.Lazy[] synthesizedAttributes = new common.Lazy[NFlowDef.num_syn_attrs];
	/**
	 * There is one row per child, so valid keys are 0 through 3.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[4][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	/**
	 * Each field may hold an unevaluated value until its getter replaces it with the demanded
	 * result.
	 */
	private Object child_prod;
	private Object child_sigName;
	private Object child_attr;
	private Object child_deps;

	public PinhEq(final Object c_prod, final Object c_sigName, final Object c_attr, final Object c_deps) {
		super();
		this.child_prod = c_prod;
		this.child_sigName = c_sigName;
		this.child_attr = c_attr;
		this.child_deps = c_deps;
	}

	/**
	 * The origin argument is discarded, so this builds the same node as the constructor.
	 */
	public static PinhEq rtConstruct(final core.NOriginInfo origin, final Object c_prod, final Object c_sigName, final Object c_attr, final Object c_deps) {
		return new PinhEq(c_prod, c_sigName, c_attr, c_deps);
	}

	public final common.StringCatter getChild_prod() {
		// The demanded value is stored back into the field before the cast. A second call
		// therefore starts from the stored result.
		return (common.StringCatter) (this.child_prod = common.Util.demand(this.child_prod));
	}

	public final common.StringCatter getChild_sigName() {
		return (common.StringCatter) (this.child_sigName = common.Util.demand(this.child_sigName));
	}

	public final common.StringCatter getChild_attr() {
		return (common.StringCatter) (this.child_attr = common.Util.demand(this.child_attr));
	}

	public final common.ConsCell getChild_deps() {
		return (common.ConsCell) (this.child_deps = common.Util.demand(this.child_deps));
	}

	@Override
	public Object getChild(final int index) {
		// This forces the selected child. An index outside 0..3 returns null rather than throwing.
		switch(index) {
		case i_prod: return getChild_prod();
		case i_sigName: return getChild_sigName();
		case i_attr: return getChild_attr();
		case i_deps: return getChild_deps();
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		// This returns the field as stored, without forcing it.
		switch(index) {
		case i_prod: return child_prod;
		case i_sigName: return child_sigName;
		case i_attr: return child_attr;
		case i_deps: return child_deps;
		default: return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 4;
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

	/**
	 * This stays false so the runtime never calls evalForward, which throws unconditionally.
	 */
	@Override
	public final boolean hasForward() {
		return false;
	}

	@Override
	public final common.Node evalForward(final common.DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:definition:flow:ast:inhEq erroneously claimed to forward");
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
		return "silver:definition:flow:ast:inhEq";
	}

	@Override
	public final common.TypeRep getType() {
		// Four checks run in child order, and each one forces its child. The first failing child
		// stops the method with a TraceException whose message names that child. For example, if
		// sigName is not a String, the checks of prod have already passed, and attr and deps are
		// never checked.
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("String"), common.Reflection.getType(getChild_prod()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'prod' of production 'silver:definition:flow:ast:inhEq'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("String"), common.Reflection.getType(getChild_sigName()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'sigName' of production 'silver:definition:flow:ast:inhEq'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("String"), common.Reflection.getType(getChild_attr()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'attr' of production 'silver:definition:flow:ast:inhEq'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("silver:definition:flow:ast:FlowVertex")), common.Reflection.getType(getChild_deps()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'deps' of production 'silver:definition:flow:ast:inhEq'", e);
		}
		// This is reached only when all four checks pass, and the result is the fixed FlowDef
		// type.
		return new common.BaseTypeRep("silver:definition:flow:ast:FlowDef");
	}

	static void initProductionAttributeDefinitions() {
		// The contribution is a one-element list pairing the unforced prod child with the
		// undecorated node.
		synthesizedAttributes[Init.silver_definition_flow_ast_prodGraphContribs__ON__silver_definition_flow_ast_FlowDef] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return new common.ConsCell(new core.Ppair(context.childAsIsLazy(i_prod), context.undecorate()), common.ConsCell.nil);
			}
		};
		synthesizedAttributes[Init.silver_definition_flow_ast_flowEdges__ON__silver_definition_flow_ast_FlowDef] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// The edge source is a PrhsVertex built from the sigName and attr children, both
				// still lazy. The deps list, taken as is, is passed with it to Init.edgesFrom.
				return Init.edgesFrom(new PrhsVertex(context.childAsIsLazy(i_sigName), context.childAsIsLazy(i_attr)), context.childAsIs(i_deps));
			}
		};
	}

	public static PinhEq reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert(annotationNames.length == annotationASTs.length);
		final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:flow:ast:FlowDef");
		// A requested type that cannot unify with FlowDef is rejected before any child is read.
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:flow:ast:inhEq AST.");
		}
		// For example, two child ASTs produce "expected 4 child(ren), but got 2." Nothing is
		// reified in that case.
		if(childASTs.length != 4) {
			throw new common.exceptions.SilverError("Production silver:definition:flow:ast:inhEq expected 4 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = {};
		// No annotations are expected, so a non-empty annotationNames array always fails this
		// check.
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:definition:flow:ast:inhEq expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		Object c_prod = null;
		// Each child is reified against its declared type in index order. A failure is wrapped
		// with the child's name, the count 4 and its index, such as attr at index 2, and later
		// children are not attempted.
		try {
			c_prod = common.Reflection.reify(rules, new common.BaseTypeRep("String"), childASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:flow:ast:inhEq", "prod", 4, 0, e);
		}
		Object c_sigName = null;
		try {
			c_sigName = common.Reflection.reify(rules, new common.BaseTypeRep("String"), childASTs[1]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:flow:ast:inhEq", "sigName", 4, 1, e);
		}
		Object c_attr = null;
		try {
			c_attr = common.Reflection.reify(rules, new common.BaseTypeRep("String"), childASTs[2]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:flow:ast:inhEq", "attr", 4, 2, e);
		}
		Object c_deps = null;
		try {
			c_deps = common.Reflection.reify(rules, new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("silver:definition:flow:ast:FlowVertex")), childASTs[3]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:flow:ast:inhEq", "deps", 4, 3, e);
		}
		return new PinhEq(c_prod, c_sigName, c_attr, c_deps);
	}

	public static final common.NodeFactory<NFlowDef> factory = new Factory();

	public static final class Factory extends common.NodeFactory<NFlowDef> {
		@Override
		public final NFlowDef invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PinhEq(children[0], children[1], children[2], children[3]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// The parameter list mirrors the child order: three Strings, then a list of
			// FlowVertex. The annotation lists are empty.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:flow:ast:FlowDef"), new common.TypeRep[] {new common.BaseTypeRep("String"), new common.BaseTypeRep("String"), new common.BaseTypeRep("String"), new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("silver:definition:flow:ast:FlowVertex"))}, new String[] {}, new common.TypeRep[] {});
		}
		@Override
		public final String toString() {
			return "silver:definition:flow:ast:inhEq";
		}
	}
}
