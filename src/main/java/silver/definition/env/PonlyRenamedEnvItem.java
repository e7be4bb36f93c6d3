/*
 * An EnvItem production that pairs a name with a DclInfo, where newname is the only name the item
 * reports. Its two synthesized equations are set in initProductionAttributeDefinitions. itemNames
 * is a one-element list holding newname, and dcl is the di child as stored. The production never
 * forwards, so evalForward only throws. Nodes come from the constructor, rtConstruct, the Factory
 * or reify; reify checks the AST shape before reifying the two children in order.
 */
package silver.definition.env;

/**
 * An item found only under the given name.
 */
public final class PonlyRenamedEnvItem extends NEnvItem {

	/**
	 * These indices match the constructor's argument order and the position of each child AST in
	 * reify.
	 */
	public static final int i_newname = 0;
	public static final int i_di = 1;
	public static final Class<?>[] childTypes = {common.StringCatter.class, silver.definition.env.NDclInfo.class};

	public static final int num_local_attrs = Init.count_local__ON__silver_definition_env_onlyRenamedEnvItem;
	public static final String[] occurs_local = new String[num_local_attrs];

	public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NEnvItem.num_inh_attrs];
	public static final common.Lazy[] synthesizedAttributes = new common.Lazy[NEnvItem.num_syn_attrs];
	/**
	 * Only di, a nonterminal, gets an array of inherited-equation slots. newname, a String, keeps
	 * a null entry.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[2][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	static {
		childInheritedAttributes[i_di] = new common.Lazy[silver.definition.env.NDclInfo.num_inh_attrs];
	}

	private Object child_newname;
	private Object child_di;

	public PonlyRenamedEnvItem(final Object c_newname, final Object c_di) {
		super();
		this.child_newname = c_newname;
		this.child_di = c_di;
	}

	/**
	 * The origin argument is dropped, so the node records no origin.
	 */
	public static PonlyRenamedEnvItem rtConstruct(final core.NOriginInfo origin, final Object c_newname, final Object c_di) {
		return new PonlyRenamedEnvItem(c_newname, c_di);
	}

	/**
	 * Each getter forces its child and caches the result in the field, so the demand runs once.
	 */
	public final common.StringCatter getChild_newname() {
		return (common.StringCatter) (this.child_newname = common.Util.demand(this.child_newname));
	}
	public final silver.definition.env.NDclInfo getChild_di() {
		return (silver.definition.env.NDclInfo) (this.child_di = common.Util.demand(this.child_di));
	}

	/**
	 * Forces the child at the given index. An index other than 0 or 1 yields null.
	 */
	@Override
	public Object getChild(final int index) {
		switch(index) {
		case i_newname: return getChild_newname();
		case i_di: return getChild_di();
		default: return null;
		}
	}

	/**
	 * Returns the stored field without forcing it, so the result may still be a thunk.
	 */
	@Override
	public Object getChildLazy(final int index) {
		switch(index) {
		case i_newname: return child_newname;
		case i_di: return child_di;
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
		return false;
	}

	@Override
	public final common.Node evalForward(final common.DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:definition:env:onlyRenamedEnvItem erroneously claimed to forward");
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
		return "silver:definition:env:onlyRenamedEnvItem";
	}

	/**
	 * newname is checked before di, so when both are wrong the trace names newname. Both getters
	 * force their children, so getType evaluates any pending thunks.
	 */
	@Override
	public final common.TypeRep getType() {
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("String"), common.Reflection.getType(getChild_newname()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'newname' of production 'silver:definition:env:onlyRenamedEnvItem'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:env:DclInfo"), common.Reflection.getType(getChild_di()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'di' of production 'silver:definition:env:onlyRenamedEnvItem'", e);
		}
		return new common.BaseTypeRep("silver:definition:env:EnvItem");
	}

	static void initProductionAttributeDefinitions() {
		synthesizedAttributes[Init.silver_definition_env_itemNames__ON__silver_definition_env_EnvItem] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// The single list element is taken lazily, so demanding itemNames gives a list of
				// length one without computing the name.
				return new common.ConsCell(context.childAsIsLazy(i_newname), common.ConsCell.nil);
			}
		};
		synthesizedAttributes[Init.silver_definition_env_dcl__ON__silver_definition_env_EnvItem] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// childAsIs hands back the child as stored rather than a decorated copy.
				return (NDclInfo) context.childAsIs(i_di);
			}
		};
	}

	public static PonlyRenamedEnvItem reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		// Annotation names and ASTs must pair up one to one. The assert only runs when assertions
		// are enabled.
		assert(annotationNames.length == annotationASTs.length);
		final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:env:EnvItem");
		// Unifying first rejects a request for any other type before the children are examined.
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:env:onlyRenamedEnvItem AST.");
		}
		if(childASTs.length != 2) {
			throw new common.exceptions.SilverError("Production silver:definition:env:onlyRenamedEnvItem expected 2 child(ren), but got " + childASTs.length + ".");
		}
		// Comparing with an empty array accepts only zero annotations.
		final String[] expectedAnnotationNames = {};
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:definition:env:onlyRenamedEnvItem expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		Object c_newname = null;
		// A failure here reports the child name newname, arity 2 and index 0. The di block below
		// reports index 1.
		try {
			c_newname = common.Reflection.reify(rules, new common.BaseTypeRep("String"), childASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:env:onlyRenamedEnvItem", "newname", 2, 0, e);
		}
		Object c_di = null;
		try {
			c_di = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:env:DclInfo"), childASTs[1]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:env:onlyRenamedEnvItem", "di", 2, 1, e);
		}
		return new PonlyRenamedEnvItem(c_newname, c_di);
	}

	public static final common.NodeFactory<NEnvItem> factory = new Factory();

	public static final class Factory extends common.NodeFactory<NEnvItem> {
		@Override
		public final NEnvItem invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// originCtx and the annotations array are ignored. children must hold at least two
			// entries.
			return new PonlyRenamedEnvItem(children[0], children[1]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:env:EnvItem"), new common.TypeRep[] {new common.BaseTypeRep("String"), new common.BaseTypeRep("silver:definition:env:DclInfo")}, new String[] {}, new common.TypeRep[] {});
		}
		@Override
		public final String toString() {
			return "silver:definition:env:onlyRenamedEnvItem";
		}
	}
}
