/*
 * Builds a build-environment node with four children: two strings for the home and generated
 * directories, and two string lists for the grammar path and the host generated directories.
 * Children are kept as given in Object fields, and the typed getters pass them through
 * common.Util.demand and write the result back. initProductionAttributeDefinitions installs one
 * synthesized equation per child, and each returns that child unchanged. reify and the Factory
 * rebuild a node from an AST or from a children array, and both depend on the fixed order of the
 * i_ indexes.
 */
package silver.driver.util;

/**
 * The build environment. Every directory in it ends with a separator.
 */
public final class PbuildEnv extends NBuildEnv {

	/**
	 * Child positions. childTypes, getChild, getChildLazy, reify and Factory.invoke all use this
	 * same order, so changing one index means changing every one of them.
	 */
	public static final int i_silverHome = 0;
	public static final int i_silverGen = 1;
	public static final int i_grammarPath = 2;
	public static final int i_silverHostGen = 3;
	/**
	 * Runtime class of each child, listed in i_ order.
	 */
	public static final Class<?>[] childTypes = new Class<?>[] {common.StringCatter.class, common.StringCatter.class, core.NList.class, core.NList.class};

	/**
	 * Local attribute tables, sized from Init. Nothing in this class fills them, so getLocal
	 * returns null for any valid key.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_driver_util_buildEnv;
	public static final String[] occurs_local = new String[num_local_attrs];

	public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NBuildEnv.num_inh_attrs];
	public static final common.Lazy[] synthesizedAttributes = new common.Lazy[NBuildEnv.num_syn_attrs];
	/**
	 * One row per child, and each row is left null because none of the children is given inherited
	 * attributes here. getChildInheritedAttributes therefore returns null for keys 0 to 3.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[4][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];

	/**
	 * Each field holds either the argument the constructor got or the value a getter demanded from
	 * it.
	 */
	private Object child_silverHome;
	private Object child_silverGen;
	private Object child_grammarPath;
	private Object child_silverHostGen;

	public PbuildEnv(final Object c_silverHome, final Object c_silverGen, final Object c_grammarPath, final Object c_silverHostGen) {
		super();
		this.child_silverHome = c_silverHome;
		this.child_silverGen = c_silverGen;
		this.child_grammarPath = c_grammarPath;
		this.child_silverHostGen = c_silverHostGen;
	}

	/**
	 * The origin argument is dropped, and the node is built exactly as the constructor builds it.
	 */
	public static PbuildEnv rtConstruct(final core.NOriginInfo origin, final Object c_silverHome, final Object c_silverGen, final Object c_grammarPath, final Object c_silverHostGen) {
		return new PbuildEnv(c_silverHome, c_silverGen, c_grammarPath, c_silverHostGen);
	}

	/**
	 * Demands the child and stores the result back in the field, so a later call demands the
	 * stored value rather than the original argument. The cast throws ClassCastException if the
	 * result is not a StringCatter.
	 */
	public final common.StringCatter getChild_silverHome() {
		return (common.StringCatter) (child_silverHome = common.Util.demand(child_silverHome));
	}
	public final common.StringCatter getChild_silverGen() {
		return (common.StringCatter) (child_silverGen = common.Util.demand(child_silverGen));
	}
	/**
	 * Same pattern as above, but the list children are cast to common.ConsCell.
	 */
	public final common.ConsCell getChild_grammarPath() {
		return (common.ConsCell) (child_grammarPath = common.Util.demand(child_grammarPath));
	}
	public final common.ConsCell getChild_silverHostGen() {
		return (common.ConsCell) (child_silverHostGen = common.Util.demand(child_silverHostGen));
	}

	/**
	 * Forces the child through its getter. An index outside 0 to 3 yields null rather than an
	 * exception.
	 */
	@Override
	public Object getChild(final int index) {
		switch (index) {
		case i_silverHome: return getChild_silverHome();
		case i_silverGen: return getChild_silverGen();
		case i_grammarPath: return getChild_grammarPath();
		case i_silverHostGen: return getChild_silverHostGen();
		default: return null;
		}
	}

	/**
	 * Returns the field without demanding it, so the result is the raw argument until the matching
	 * getter has run once.
	 */
	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
		case i_silverHome: return child_silverHome;
		case i_silverGen: return child_silverGen;
		case i_grammarPath: return child_grammarPath;
		case i_silverHostGen: return child_silverHostGen;
		default: return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 4;
	}

	/**
	 * Looks the equation up in the static table shared by all buildEnv nodes. The entry is null
	 * until initProductionAttributeDefinitions has run.
	 */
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
	 * evalForward below throws unconditionally, which matches this false.
	 */
	@Override
	public boolean hasForward() {
		return false;
	}

	@Override
	public common.Node evalForward(final common.DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:driver:util:buildEnv erroneously claimed to forward");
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
		return "silver:driver:util:buildEnv";
	}

	/**
	 * Forces all four children in i_ order and unifies each runtime type with the declared one:
	 * String, String, [String], [String]. The first failing child stops the check, and a
	 * SilverException raised there is rethrown as a TraceException that names the child. If all
	 * four pass, the result is the plain BuildEnv type.
	 */
	@Override
	public final common.TypeRep getType() {
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("String"), common.Reflection.getType(getChild_silverHome())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'silverHome' of production 'silver:driver:util:buildEnv'", e);
		}
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("String"), common.Reflection.getType(getChild_silverGen())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'silverGen' of production 'silver:driver:util:buildEnv'", e);
		}
		try {
			if (!common.TypeRep.unify(new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("String")), common.Reflection.getType(getChild_grammarPath())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'grammarPath' of production 'silver:driver:util:buildEnv'", e);
		}
		try {
			if (!common.TypeRep.unify(new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("String")), common.Reflection.getType(getChild_silverHostGen())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'silverHostGen' of production 'silver:driver:util:buildEnv'", e);
		}
		return new common.BaseTypeRep("silver:driver:util:BuildEnv");
	}

	/**
	 * Fills the shared synthesized table with one equation per child. Each equation returns the
	 * child from context.childAsIs unchanged, cast to its declared class. Entries are indexed by
	 * Init attribute numbers, so this must run before any buildEnv node's attribute is demanded.
	 */
	static void initProductionAttributeDefinitions() {
		synthesizedAttributes[Init.silver_driver_util_silverHome__ON__silver_driver_util_BuildEnv] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return (common.StringCatter) context.childAsIs(i_silverHome);
			}
		};
		synthesizedAttributes[Init.silver_driver_util_silverGen__ON__silver_driver_util_BuildEnv] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return (common.StringCatter) context.childAsIs(i_silverGen);
			}
		};
		synthesizedAttributes[Init.silver_driver_util_grammarPath__ON__silver_driver_util_BuildEnv] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return (common.ConsCell) context.childAsIs(i_grammarPath);
			}
		};
		synthesizedAttributes[Init.silver_driver_util_silverHostGen__ON__silver_driver_util_BuildEnv] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return (common.ConsCell) context.childAsIs(i_silverHostGen);
			}
		};
	}

	/**
	 * Rebuilds a node from an AST. The requested result type must unify with BuildEnv, and there
	 * must be exactly four child ASTs and no annotations; for example, three child ASTs raise a
	 * SilverError ending "expected 4 child(ren), but got 3.". Each child is then reified against
	 * its declared type in i_ order, and the first failure is wrapped with the child's name, the
	 * count 4 and its index.
	 */
	public static PbuildEnv reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		// This is checked only when assertions are enabled; with them off, mismatched arrays pass.
		assert(annotationNames.length == annotationASTs.length);
		final common.TypeRep givenType = new common.BaseTypeRep("silver:driver:util:BuildEnv");
		if (!common.TypeRep.unify(resultType, givenType))
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:driver:util:buildEnv AST.");
		if (childASTs.length != 4)
			throw new common.exceptions.SilverError("Production silver:driver:util:buildEnv expected 4 child(ren), but got " + childASTs.length + ".");
		// The expected list is empty, so any annotation name at all makes Arrays.equals false.
		final String[] expectedAnnotationNames = new String[0];
		if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames))
			throw new common.exceptions.SilverError("Production silver:driver:util:buildEnv expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		Object c_silverHome = null;
		Object c_silverGen = null;
		Object c_grammarPath = null;
		Object c_silverHostGen = null;
		try {
			c_silverHome = common.Reflection.reify(rules, new common.BaseTypeRep("String"), childASTs[i_silverHome]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:driver:util:buildEnv", "silverHome", 4, i_silverHome, e);
		}
		try {
			c_silverGen = common.Reflection.reify(rules, new common.BaseTypeRep("String"), childASTs[i_silverGen]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:driver:util:buildEnv", "silverGen", 4, i_silverGen, e);
		}
		try {
			c_grammarPath = common.Reflection.reify(rules, new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("String")), childASTs[i_grammarPath]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:driver:util:buildEnv", "grammarPath", 4, i_grammarPath, e);
		}
		try {
			c_silverHostGen = common.Reflection.reify(rules, new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("String")), childASTs[i_silverHostGen]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:driver:util:buildEnv", "silverHostGen", 4, i_silverHostGen, e);
		}
		return new PbuildEnv(c_silverHome, c_silverGen, c_grammarPath, c_silverHostGen);
	}

	/**
	 * A single shared factory instance, used to build nodes from a children array.
	 */
	public static final common.NodeFactory<NBuildEnv> factory = new Factory();

	public static final class Factory extends common.NodeFactory<NBuildEnv> {
		public Factory() { super(); }

		/**
		 * Takes children[0] to children[3] positionally as silverHome, silverGen, grammarPath and
		 * silverHostGen. The origin context and annotations are ignored, and an array shorter than
		 * four throws ArrayIndexOutOfBoundsException.
		 */
		@Override
		public final NBuildEnv invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PbuildEnv(children[0], children[1], children[2], children[3]);
		}

		/**
		 * The function type takes two Strings and two string lists and returns BuildEnv, with no
		 * named parameters.
		 */
		@Override
		public final common.FunctionTypeRep getType() {
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:driver:util:BuildEnv"), new common.TypeRep[] {new common.BaseTypeRep("String"), new common.BaseTypeRep("String"), new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("String")), new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("String"))}, new String[0], new common.TypeRep[0]);
		}

		@Override
		public final String toString() {
			return "silver:driver:util:buildEnv";
		}
	}
}
