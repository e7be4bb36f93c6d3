/*
 * Wraps a single strategy child so that it falls back to identity: the node forwards to a choice
 * between the child and an identity strategy. It defines no attribute equations of its own, so
 * every attribute is answered by the forward. The static block allocates the inherited-attribute
 * row for the child. reify and the Factory build instances from a reflected AST or from positional
 * arguments.
 */
package silver.rewrite;

public final class Ptry extends NStrategy {
	public static final int i_s = 0;
	public static final Class<?> [] childTypes = new Class<?> [] {NStrategy.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_rewrite_try;
	public static final String [] occurs_local = new String [Ptry.num_local_attrs];
	public static final common.Lazy [] forwardInheritedAttributes = new common.Lazy[NStrategy.num_inh_attrs];
	public static final common.Lazy [] synthesizedAttributes = new common.Lazy[NStrategy.num_syn_attrs];
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[1][];
	public static final common.Lazy [] localAttributes = new common.Lazy[Ptry.num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[Ptry.num_local_attrs][];
	private Object child_s;
	/**
	 * Stores the child without forcing it; getChild_s forces it and caches the result on first
	 * access.
	 */
	public Ptry(final Object c_s) {
		super();
		this.child_s = c_s;
	}
	public static Ptry rtConstruct(final core.NOriginInfo origin, final Object c_s) {
		return new Ptry(c_s);
	}
	public final NStrategy getChild_s() {
		return (NStrategy) (child_s = common.Util.demand(child_s));
	}
	/**
	 * Any index other than 0 yields null.
	 */
	public Object getChild(final int index) {
		switch(index) {
			case i_s: return this.getChild_s();
			default: return null;
		}
	}
	public Object getChildLazy(final int index) {
		switch(index) {
			case i_s: return child_s;
			default: return null;
		}
	}
	public final int getNumberOfChildren() { return 1; }
	public common.Lazy getSynthesized(final int index) { return synthesizedAttributes[index]; }
	public common.Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}
	public common.Lazy[] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
	}
	public boolean hasForward() { return true; }
	/**
	 * Builds choice(s, id): the child's decorated form is reused through transformUndecorate. The
	 * identity node sits in a Thunk, so it is only created when the choice evaluates its second
	 * branch.
	 */
	public common.Node evalForward(final common.DecoratedNode context) {
		return new Pchoice(common.Thunk.transformUndecorate(context.childDecoratedLazy(i_s)), new common.Thunk(new common.Thunk.Evaluable() {
			public final Object eval() {
				return new Pid();
			}

		}
		)
		);
	}
	public common.Lazy getForwardInheritedAttributes(final int index) {
		return forwardInheritedAttributes[index];
	}
	public common.Lazy getLocal(final int key) {
		return localAttributes[key];
	}
	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}
	public final String getNameOfLocalAttr(final int index) {
		return occurs_local[index];
	}
	public String getName() {
		return "silver:rewrite:try";
	}
	/**
	 * Forces the child and unifies its runtime type with Strategy; a mismatch is wrapped in a
	 * TraceException naming child 's'.
	 */
	public final common.TypeRep getType() {
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:rewrite:Strategy"), common.Reflection.getType(getChild_s())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 's' of production 'silver:rewrite:try'", e);
		}
		return new common.BaseTypeRep("silver:rewrite:Strategy");
	}
	/**
	 * Empty because all attributes come through the forward.
	 */
	static void initProductionAttributeDefinitions() {
	}
	/**
	 * Checks, in order, the requested type, that there is exactly one child AST and that there are
	 * no annotations. It then reifies the single child as a Strategy and wraps any failure with
	 * the child's name and index.
	 */
	public static Ptry reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert(annotationNames.length == annotationASTs.length);
		common.TypeRep givenType = new common.BaseTypeRep("silver:rewrite:Strategy");
		if(!common.TypeRep.unify(resultType, givenType))
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:rewrite:try AST.");
		if(childASTs.length != 1)
			throw new common.exceptions.SilverError("Production silver:rewrite:try expected 1 child(ren), but got " + childASTs.length + ".");
		java.lang.String[] expectedAnnotationNames = new java.lang.String[] {  };
		if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames))
			throw new common.exceptions.SilverError("Production silver:rewrite:try expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		Object c_s = null;
		try {
			c_s = common.Reflection.reify(rules, new common.BaseTypeRep("silver:rewrite:Strategy"), childASTs[0]);
		} catch (common.exceptions.SilverException e) { throw new common.exceptions.ChildReifyTraceException("silver:rewrite:try", "s", 1, 0, e); }
		return new Ptry(c_s);
	}
	static {
		// Allocates the inherited-attribute row for child s, sized to every inherited attribute of
		// Strategy, so equations can be stored into it by index.
		childInheritedAttributes[i_s] = new common.Lazy[NStrategy.num_inh_attrs];
	}
	public static final common.NodeFactory<NStrategy> factory = new Factory();
	public static final class Factory extends common.NodeFactory<NStrategy> {
		@Override
		public final NStrategy invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new Ptry(children[0]);
		}
		@Override
		public final common.FunctionTypeRep getType() { return new common.FunctionTypeRep(new common.BaseTypeRep("silver:rewrite:Strategy"), new common.TypeRep[] { new common.BaseTypeRep("silver:rewrite:Strategy") }, new String[] { }, new common.TypeRep [] {  }); }
		@Override
		public final String toString() { return "silver:rewrite:try"; }
	}
	}
