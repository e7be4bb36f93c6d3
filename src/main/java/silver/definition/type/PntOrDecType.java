/*
 * Models a Type node with two Type children, nt and hidden, whose attributes depend on both.
 * initProductionAttributeDefinitions installs three synthesized definitions into a shared static
 * table. kindArity is fixed at 0, freeVariables is built by PsetUnionTyVars from the freeVariables
 * of both decorated children, and isDecorable is fixed at true. The node never forwards. Instances
 * come from the constructor, rtConstruct, Factory.invoke or reify, which checks an AST and then
 * reifies nt before hidden.
 */
package silver.definition.type;

/**
 * A nonterminal type not yet known to be decorated or undecorated; hidden is the variable that decides it.
 */
public final class PntOrDecType extends NType {

	public static final int i_nt = 0;
	public static final int i_hidden = 1;
	/**
	 * Both children are Types; index 0 is nt and index 1 is hidden, an order shared with reify and
	 * the Factory.
	 */
	public static final Class<?>[] childTypes = {silver.definition.type.NType.class, silver.definition.type.NType.class};

	public static final int num_local_attrs = Init.count_local__ON__silver_definition_type_ntOrDecType;
	public static final String[] occurs_local = new String[num_local_attrs];

	/**
	 * The static tables are shared across all instances, so the definitions are installed once for
	 * the class.
	 */
	public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NType.num_inh_attrs];
	public static final common.Lazy[] synthesizedAttributes = new common.Lazy[NType.num_syn_attrs];
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[2][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	static {
		// Both child slots get inherited-attribute arrays sized for NType, since freeVariables is
		// read from each child as a decorated node.
		childInheritedAttributes[i_nt] = new common.Lazy[silver.definition.type.NType.num_inh_attrs];
		childInheritedAttributes[i_hidden] = new common.Lazy[silver.definition.type.NType.num_inh_attrs];
	}

	private Object child_nt;
	private Object child_hidden;

	public PntOrDecType(final Object c_nt, final Object c_hidden) {
		super();
		this.child_nt = c_nt;
		this.child_hidden = c_hidden;
	}

	/**
	 * The origin argument is dropped; only the two children are kept.
	 */
	public static PntOrDecType rtConstruct(final core.NOriginInfo origin, final Object c_nt, final Object c_hidden) {
		return new PntOrDecType(c_nt, c_hidden);
	}

	public final silver.definition.type.NType getChild_nt() {
		return (silver.definition.type.NType) (this.child_nt = common.Util.demand(this.child_nt));
	}
	public final silver.definition.type.NType getChild_hidden() {
		// Demands hidden and caches the demanded value in the field.
		return (silver.definition.type.NType) (this.child_hidden = common.Util.demand(this.child_hidden));
	}

	@Override
	public Object getChild(final int index) {
		switch(index) {
		case i_nt: return getChild_nt();
		case i_hidden: return getChild_hidden();
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch(index) {
		case i_nt: return child_nt;
		case i_hidden: return child_hidden;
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
		throw new common.exceptions.SilverInternalError("Production silver:definition:type:ntOrDecType erroneously claimed to forward");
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
		return "silver:definition:type:ntOrDecType";
	}

	@Override
	public final common.TypeRep getType() {
		try {
			// nt is forced and its runtime type unified with Type; a mismatch throws, and
			// SilverException failures are rewrapped naming nt.
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:type:Type"), common.Reflection.getType(getChild_nt()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'nt' of production 'silver:definition:type:ntOrDecType'", e);
		}
		try {
			// hidden is checked the same way but after nt, so an nt failure is reported first.
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:type:Type"), common.Reflection.getType(getChild_hidden()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'hidden' of production 'silver:definition:type:ntOrDecType'", e);
		}
		return new common.BaseTypeRep("silver:definition:type:Type");
	}

	/**
	 * Until this runs, getSynthesized returns null for the three slots it sets.
	 */
	static void initProductionAttributeDefinitions() {
		synthesizedAttributes[Init.silver_definition_type_kindArity__ON__silver_definition_type_Type] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// kindArity is the constant 0, regardless of nt's own kindArity.
				return 0;
			}
		};
		synthesizedAttributes[Init.silver_definition_type_freeVariables__ON__silver_definition_type_Type] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// freeVariables hands nt's and hidden's own freeVariables, each fetched through
				// childDecoratedSynthesizedLazy, to PsetUnionTyVars. hidden's free variables are
				// therefore passed in alongside nt's.
				return PsetUnionTyVars.invoke(originCtx, context.childDecoratedSynthesizedLazy(i_nt, Init.silver_definition_type_freeVariables__ON__silver_definition_type_Type), context.childDecoratedSynthesizedLazy(i_hidden, Init.silver_definition_type_freeVariables__ON__silver_definition_type_Type));
			}
		};
		synthesizedAttributes[Init.silver_definition_type_isDecorable__ON__silver_definition_type_Type] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// isDecorable is true for every ntOrDecType, without inspecting either child.
				return true;
			}
		};
	}

	public static PntOrDecType reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		// The assert only fires with Java assertions enabled, and it ties each annotation name to
		// one AST.
		assert(annotationNames.length == annotationASTs.length);
		final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:type:Type");
		// The result type must unify with Type before the child count, the annotations or the
		// children are examined.
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:type:ntOrDecType AST.");
		}
		// For example, three child ASTs fail here with "expected 2 child(ren), but got 3."
		if(childASTs.length != 2) {
			throw new common.exceptions.SilverError("Production silver:definition:type:ntOrDecType expected 2 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = {};
		// With an empty expected list, any annotation name fails.
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:definition:type:ntOrDecType expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		Object c_nt = null;
		try {
			c_nt = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:type:Type"), childASTs[0]);
		} catch(common.exceptions.SilverException e) {
			// Failures carry the child name, the count 2 and the index: 0 for nt and 1 for hidden.
			throw new common.exceptions.ChildReifyTraceException("silver:definition:type:ntOrDecType", "nt", 2, 0, e);
		}
		Object c_hidden = null;
		try {
			c_hidden = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:type:Type"), childASTs[1]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:type:ntOrDecType", "hidden", 2, 1, e);
		}
		return new PntOrDecType(c_nt, c_hidden);
	}

	public static final common.NodeFactory<NType> factory = new Factory();

	public static final class Factory extends common.NodeFactory<NType> {
		@Override
		public final NType invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Builds the node from children[0] as nt and children[1] as hidden; originCtx and
			// annotations are not used.
			return new PntOrDecType(children[0], children[1]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// The declared signature maps two Types to a Type, with no annotations.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:type:Type"), new common.TypeRep[] {new common.BaseTypeRep("silver:definition:type:Type"), new common.BaseTypeRep("silver:definition:type:Type")}, new String[] {}, new common.TypeRep[] {});
		}
		@Override
		public final String toString() {
			return "silver:definition:type:ntOrDecType";
		}
	}
}
