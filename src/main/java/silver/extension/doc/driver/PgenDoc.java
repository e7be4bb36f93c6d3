/*
 * A DriverAction production that writes the grammars' documentation, with two children: the
 * decorated root specs and the generated-files directory string. Its io equation passes the
 * inherited ioIn token to Init.writeDocs and returns the token that comes back; its code is 0 and
 * its order 5. Children are stored as given, possibly as thunks, and the typed getters demand and
 * cache them. The constructor, Factory and reify all take the children in the same order. getType
 * forces both children and unifies them with [Decorated RootSpec] and String.
 */
package silver.extension.doc.driver;

/**
 * Writes the documentation of each grammar built from source, under the generated directory.
 */
public final class PgenDoc extends silver.driver.util.NDriverAction {

	/**
	 * These indices fix the child order shared by the constructor, getChild, getChildLazy,
	 * childTypes, the Factory's children array and reify's childASTs. writeDocs reads the children
	 * through them.
	 */
	public static final int i_specs = 0;
	public static final int i_silverGen = 1;
	public static final Class<?>[] childTypes = {common.ConsCell.class, common.StringCatter.class};

	/**
	 * There are zero locals, so occurs_local, localAttributes and localInheritedAttributes are
	 * empty. Any key passed to getLocal, getLocalInheritedAttributes or getNameOfLocalAttr throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_doc_driver_genDoc;
	public static final String[] occurs_local = new String[num_local_attrs];

	/**
	 * One slot per inherited or synthesized attribute of DriverAction, indexed by the ids that
	 * silver.driver.util.Init hands out. A null slot means this production has no equation for
	 * that attribute.
	 */
	public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[silver.driver.util.NDriverAction.num_inh_attrs];
	public static final common.Lazy[] synthesizedAttributes = new common.Lazy[silver.driver.util.NDriverAction.num_syn_attrs];
	/**
	 * One row per child. No code in this class fills a row, so getChildInheritedAttributes returns
	 * null for both children.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[2][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	/**
	 * Holds either the value or a thunk not yet evaluated, until the typed getter demands it.
	 */
	private Object child_specs;
	private Object child_silverGen;

	public PgenDoc(final Object c_specs, final Object c_silverGen) {
		super();
		this.child_specs = c_specs;
		this.child_silverGen = c_silverGen;
	}

	/**
	 * The origin is not kept, so the node is the same as one built with the constructor.
	 */
	public static PgenDoc rtConstruct(final core.NOriginInfo origin, final Object c_specs, final Object c_silverGen) {
		return new PgenDoc(c_specs, c_silverGen);
	}

	public final common.ConsCell getChild_specs() {
		// The demanded value is written back, so the thunk is evaluated at most once and later
		// calls return the stored value.
		return (common.ConsCell) (this.child_specs = common.Util.demand(this.child_specs));
	}

	public final common.StringCatter getChild_silverGen() {
		return (common.StringCatter) (this.child_silverGen = common.Util.demand(this.child_silverGen));
	}

	@Override
	public Object getChild(final int index) {
		switch(index) {
		case i_specs: return getChild_specs();
		case i_silverGen: return getChild_silverGen();
		// Any index other than the two children gives null rather than an exception.
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch(index) {
		// Returns the stored object without forcing it, so a thunk stays unevaluated.
		case i_specs: return child_specs;
		case i_silverGen: return child_silverGen;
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
	public final boolean hasForward() {
		// The production has its own equations and never forwards; evalForward only raises an
		// internal error if it is reached.
		return false;
	}

	@Override
	public final common.Node evalForward(final common.DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:extension:doc:driver:genDoc erroneously claimed to forward");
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
		return "silver:extension:doc:driver:genDoc";
	}

	@Override
	public final common.TypeRep getType() {
		try {
			// getType demands both children. A child that fails to unify with its declared type
			// raises an internal error, which is wrapped in a TraceException naming the child and
			// the production.
			if(!common.TypeRep.unify(new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.DecoratedTypeRep(new common.BaseTypeRep("silver:driver:util:RootSpec"))), common.Reflection.getType(getChild_specs()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'specs' of production 'silver:extension:doc:driver:genDoc'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("String"), common.Reflection.getType(getChild_silverGen()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'silverGen' of production 'silver:extension:doc:driver:genDoc'", e);
		}
		return new common.BaseTypeRep("silver:driver:util:DriverAction");
	}

	/**
	 * Called once from the doc driver's Init.init, after the DriverAction attribute ids exist; it
	 * stores the three equations in synthesizedAttributes at those ids.
	 */
	static void initProductionAttributeDefinitions() {
		synthesizedAttributes[silver.driver.util.Init.silver_driver_util_io__ON__silver_driver_util_DriverAction] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// The IO token received as ioIn is threaded through writeDocs, so the
				// documentation is written at the point in the IO order where this action runs.
				return Init.writeDocs(context, (common.IOToken) context.inherited(silver.driver.util.Init.silver_driver_util_ioIn__ON__silver_driver_util_DriverAction));
			}
		};
		synthesizedAttributes[silver.driver.util.Init.silver_driver_util_code__ON__silver_driver_util_DriverAction] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// The action's code is the constant 0, whatever files were written.
				return 0;
			}
		};
		synthesizedAttributes[silver.driver.util.Init.silver_driver_util_order__ON__silver_driver_util_DriverAction] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return 5;
			}
		};
	}

	public static PgenDoc reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		// The assertion is checked only when the JVM runs with assertions enabled.
		assert(annotationNames.length == annotationASTs.length);
		final common.TypeRep givenType = new common.BaseTypeRep("silver:driver:util:DriverAction");
		// reify first checks that the requested type unifies with DriverAction, then that there
		// are exactly two children and no annotations, and only then reifies the children in
		// order. Each error names the production; a child error also gives the child's name, the
		// child count 2 and its index.
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:doc:driver:genDoc AST.");
		}
		if(childASTs.length != 2) {
			throw new common.exceptions.SilverError("Production silver:extension:doc:driver:genDoc expected 2 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = {};
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:extension:doc:driver:genDoc expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		Object c_specs = null;
		try {
			c_specs = common.Reflection.reify(rules, new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.DecoratedTypeRep(new common.BaseTypeRep("silver:driver:util:RootSpec"))), childASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:doc:driver:genDoc", "specs", 2, 0, e);
		}
		Object c_silverGen = null;
		try {
			c_silverGen = common.Reflection.reify(rules, new common.BaseTypeRep("String"), childASTs[1]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:doc:driver:genDoc", "silverGen", 2, 1, e);
		}
		return new PgenDoc(c_specs, c_silverGen);
	}

	/**
	 * One shared factory instance. Its invoke builds nodes from positional children and ignores
	 * the origin context and the annotations.
	 */
	public static final common.NodeFactory<silver.driver.util.NDriverAction> factory = new Factory();

	public static final class Factory extends common.NodeFactory<silver.driver.util.NDriverAction> {
		@Override
		public final silver.driver.util.NDriverAction invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PgenDoc(children[0], children[1]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// The function type takes [Decorated RootSpec] and String, in child order, with no
			// annotations, and yields DriverAction.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:driver:util:DriverAction"), new common.TypeRep[] {new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.DecoratedTypeRep(new common.BaseTypeRep("silver:driver:util:RootSpec"))), new common.BaseTypeRep("String")}, new String[] {}, new common.TypeRep[] {});
		}
		@Override
		public final String toString() {
			return "silver:extension:doc:driver:genDoc";
		}
	}
}
