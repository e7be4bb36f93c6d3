/*
 * Declaration that an attribute occurs on a nonterminal: a DclInfo production whose children are
 * two full names and two Types, with sourceGrammar and sourceLocation kept as NDclInfo
 * annotations. Children are stored unevaluated and forced on first access by the getters, which
 * write the result back to the field. initProductionAttributeDefinitions fills the static
 * synthesized table that every instance shares, and typeScheme reads both Type children as
 * decorated nodes. reify rebuilds a node from an AST after checking its result type, child count
 * and annotation names, while the factory builds one straight from arrays.
 */
package silver.definition.env;

/**
 * An attribute occurring on a nonterminal: fullName is the nonterminal, fnat the attribute.
 */
public final class PoccursDcl extends NDclInfo {

	public static final int i_fnnt = 0;
	public static final int i_fnat = 1;
	public static final int i_ntty = 2;
	public static final int i_atty = 3;
	/**
	 * The last two children are Type nodes; they are the ones typeScheme reads in decorated form.
	 */
	public static final Class<?>[] childTypes = {common.StringCatter.class, common.StringCatter.class, silver.definition.type.NType.class, silver.definition.type.NType.class};

	public static final int num_local_attrs = Init.count_local__ON__silver_definition_env_occursDcl;
	public static final String[] occurs_local = new String[num_local_attrs];

	/**
	 * These tables are shared by every instance and indexed by attribute key; entries never
	 * assigned stay null.
	 */
	public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NDclInfo.num_inh_attrs];
	public static final common.Lazy[] synthesizedAttributes = new common.Lazy[NDclInfo.num_syn_attrs];
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[4][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	static {
		// The Type children get inherited-attribute tables sized by NType's inherited count, so
		// they can be decorated when typeScheme reads their freeVariables; the rows for the two
		// names stay null.
		childInheritedAttributes[i_ntty] = new common.Lazy[silver.definition.type.NType.num_inh_attrs];
		childInheritedAttributes[i_atty] = new common.Lazy[silver.definition.type.NType.num_inh_attrs];
	}

	private Object child_fnnt;
	private Object child_fnat;
	private Object child_ntty;
	private Object child_atty;

	public PoccursDcl(final Object c_fnnt, final Object c_fnat, final Object c_ntty, final Object c_atty, final Object a_silver_definition_env_sourceGrammar, final Object a_silver_definition_env_sourceLocation) {
		// The annotations are held by NDclInfo; this class stores only the four children.
		super(a_silver_definition_env_sourceGrammar, a_silver_definition_env_sourceLocation);
		this.child_fnnt = c_fnnt;
		this.child_fnat = c_fnat;
		this.child_ntty = c_ntty;
		this.child_atty = c_atty;
	}

	/**
	 * origin is not used; the result is the same as a plain constructor call with the same
	 * arguments.
	 */
	public static PoccursDcl rtConstruct(final core.NOriginInfo origin, final Object c_fnnt, final Object c_fnat, final Object c_ntty, final Object c_atty, final Object a_silver_definition_env_sourceGrammar, final Object a_silver_definition_env_sourceLocation) {
		return new PoccursDcl(c_fnnt, c_fnat, c_ntty, c_atty, a_silver_definition_env_sourceGrammar, a_silver_definition_env_sourceLocation);
	}

	public final common.StringCatter getChild_fnnt() {
		// Util.demand forces a pending value and the field keeps the result, so later calls start
		// from the forced value.
		return (common.StringCatter) (this.child_fnnt = common.Util.demand(this.child_fnnt));
	}
	public final common.StringCatter getChild_fnat() {
		return (common.StringCatter) (this.child_fnat = common.Util.demand(this.child_fnat));
	}
	public final silver.definition.type.NType getChild_ntty() {
		// Returns the undecorated Type; typeScheme reaches the decorated form through the context
		// instead.
		return (silver.definition.type.NType) (this.child_ntty = common.Util.demand(this.child_ntty));
	}
	public final silver.definition.type.NType getChild_atty() {
		return (silver.definition.type.NType) (this.child_atty = common.Util.demand(this.child_atty));
	}

	@Override
	public Object getChild(final int index) {
		// Indices 0 to 3 force and return a child; other indices yield null.
		switch(index) {
		case i_fnnt: return getChild_fnnt();
		case i_fnat: return getChild_fnat();
		case i_ntty: return getChild_ntty();
		case i_atty: return getChild_atty();
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		// Returns the field as stored, whether or not it has been forced.
		switch(index) {
		case i_fnnt: return child_fnnt;
		case i_fnat: return child_fnat;
		case i_ntty: return child_ntty;
		case i_atty: return child_atty;
		default: return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 4;
	}

	@Override
	public common.Lazy getSynthesized(final int index) {
		// Returns the equation set in initProductionAttributeDefinitions for that index, or null
		// if none was set here.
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
		// hasForward returns false, so this runs only if a caller ignores that answer, and it
		// reports an internal error.
		throw new common.exceptions.SilverInternalError("Production silver:definition:env:occursDcl erroneously claimed to forward");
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
		return "silver:definition:env:occursDcl";
	}

	@Override
	public final common.TypeRep getType() {
		// Each check forces its child and unifies its runtime type: the names against String, and
		// ntty and atty against silver:definition:type:Type; a SilverException from a check is
		// rewrapped with that child's name.
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("String"), common.Reflection.getType(getChild_fnnt()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'fnnt' of production 'silver:definition:env:occursDcl'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("String"), common.Reflection.getType(getChild_fnat()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'fnat' of production 'silver:definition:env:occursDcl'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:type:Type"), common.Reflection.getType(getChild_ntty()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'ntty' of production 'silver:definition:env:occursDcl'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:type:Type"), common.Reflection.getType(getChild_atty()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'atty' of production 'silver:definition:env:occursDcl'", e);
		}
		// Once all four checks pass, the result is the DclInfo base type whatever the children
		// hold.
		return new common.BaseTypeRep("silver:definition:env:DclInfo");
	}

	static void initProductionAttributeDefinitions() {
		// fullName is taken from the first child, fnnt, not from fnat.
		synthesizedAttributes[Init.silver_definition_env_fullName__ON__silver_definition_env_DclInfo] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return (common.StringCatter) context.childAsIs(i_fnnt);
			}
		};
		// typeScheme is a polyType whose first argument is a thunk for the variable list and whose
		// second is atty undecorated, so the scheme's body is the attribute type alone.
		synthesizedAttributes[Init.silver_definition_env_typeScheme__ON__silver_definition_env_DclInfo] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// The attribute's type, with every variable of the nonterminal and attribute types bound.
				return new silver.definition.type.PpolyType(new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
					public final Object eval() {
						// Both freeVariables values are fetched lazily from the decorated ntty and
						// atty, so neither Type is examined until the variable list is demanded.
						return silver.definition.type.PsetUnionTyVars.invoke(originCtx, context.childDecoratedSynthesizedLazy(i_ntty, silver.definition.type.Init.silver_definition_type_freeVariables__ON__silver_definition_type_Type), context.childDecoratedSynthesizedLazy(i_atty, silver.definition.type.Init.silver_definition_type_freeVariables__ON__silver_definition_type_Type));
					}
				}), common.Thunk.transformUndecorate(context.childDecoratedLazy(i_atty)));
			}
		};
	}

	public static PoccursDcl reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		// The assert runs only when assertions are enabled; after it, annotationASTs[i] is read by
		// the position of the i-th expected name.
		assert(annotationNames.length == annotationASTs.length);
		final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:env:DclInfo");
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:env:occursDcl AST.");
		}
		// Example: five child ASTs fail here with the message expected 4 child(ren), but got 5.
		if(childASTs.length != 4) {
			throw new common.exceptions.SilverError("Production silver:definition:env:occursDcl expected 4 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = {"silver:definition:env:sourceGrammar", "silver:definition:env:sourceLocation"};
		// The names must match in order, sourceGrammar then sourceLocation, because annotationASTs
		// is read by those positions below.
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:definition:env:occursDcl expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		Object c_fnnt = null;
		try {
			// Children are reified in index order against the types in the factory signature; the
			// first failure is rethrown with the child name, the count 4 and its index, and later
			// children are not tried.
			c_fnnt = common.Reflection.reify(rules, new common.BaseTypeRep("String"), childASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:env:occursDcl", "fnnt", 4, 0, e);
		}
		Object c_fnat = null;
		try {
			c_fnat = common.Reflection.reify(rules, new common.BaseTypeRep("String"), childASTs[1]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:env:occursDcl", "fnat", 4, 1, e);
		}
		Object c_ntty = null;
		try {
			// ntty and atty are reified as silver:definition:type:Type values, the same type that
			// getType later checks.
			c_ntty = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:type:Type"), childASTs[2]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:env:occursDcl", "ntty", 4, 2, e);
		}
		Object c_atty = null;
		try {
			c_atty = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:type:Type"), childASTs[3]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:env:occursDcl", "atty", 4, 3, e);
		}
		Object a_silver_definition_env_sourceGrammar = null;
		try {
			a_silver_definition_env_sourceGrammar = common.Reflection.reify(rules, new common.BaseTypeRep("String"), annotationASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:definition:env:occursDcl", "silver:definition:env:sourceGrammar", e);
		}
		Object a_silver_definition_env_sourceLocation = null;
		try {
			// The location annotation is reified as core:Location, the second annotation type
			// listed in getType below.
			a_silver_definition_env_sourceLocation = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[1]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:definition:env:occursDcl", "silver:definition:env:sourceLocation", e);
		}
		return new PoccursDcl(c_fnnt, c_fnat, c_ntty, c_atty, a_silver_definition_env_sourceGrammar, a_silver_definition_env_sourceLocation);
	}

	public static final common.NodeFactory<NDclInfo> factory = new Factory();

	public static final class Factory extends common.NodeFactory<NDclInfo> {
		@Override
		public final NDclInfo invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Positions must follow getType below: children fnnt, fnat, ntty and atty, then the
			// sourceGrammar and sourceLocation annotations; unlike reify, nothing is checked here.
			return new PoccursDcl(children[0], children[1], children[2], children[3], annotations[0], annotations[1]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// Signature: String, String, Type and Type to DclInfo, with a String sourceGrammar
			// annotation and a core:Location sourceLocation annotation.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:env:DclInfo"), new common.TypeRep[] {new common.BaseTypeRep("String"), new common.BaseTypeRep("String"), new common.BaseTypeRep("silver:definition:type:Type"), new common.BaseTypeRep("silver:definition:type:Type")}, new String[] {"silver:definition:env:sourceGrammar", "silver:definition:env:sourceLocation"}, new common.TypeRep[] {new common.BaseTypeRep("String"), new common.BaseTypeRep("core:Location")});
		}
		@Override
		public final String toString() {
			return "silver:definition:env:occursDcl";
		}
	}
}
