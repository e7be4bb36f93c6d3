/*
 * Represents a function type as a node with three children: the result type out, a list of
 * parameter types, and a list of named-parameter entries. It defines its Type attributes from
 * these children. initProductionAttributeDefinitions fills the synthesized table: kind arity is
 * always 0, inputTypes, outputType and namedTypes return the children as held, and freeVariables
 * walks all three children and unions their free variables. getType checks each child's runtime
 * type against its declared type by unification. Nodes come from the constructor, rtConstruct,
 * Factory, or reify, which validates a reflected AST and reifies each child against its expected
 * type before building the node.
 */
package silver.definition.type;

/**
 * A function type: result, positional parameter types and named parameters.
 */
public final class PfunctionType extends NType {

	/**
	 * These child positions are shared by the getters, the attribute definitions, reify and
	 * Factory.
	 */
	public static final int i_out = 0;
	public static final int i_params = 1;
	public static final int i_namedParams = 2;
	public static final Class<?>[] childTypes = {silver.definition.type.NType.class, common.ConsCell.class, common.ConsCell.class};

	public static final int num_local_attrs = Init.count_local__ON__silver_definition_type_functionType;
	public static final String[] occurs_local = new String[num_local_attrs];

	public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NType.num_inh_attrs];
	public static final common.Lazy[] synthesizedAttributes = new common.Lazy[NType.num_syn_attrs];
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[3][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	static {
		// Only out is a node child with inherited-attribute slots; the params and namedParams
		// slots stay null because those children are lists.
		childInheritedAttributes[i_out] = new common.Lazy[silver.definition.type.NType.num_inh_attrs];
	}

	private Object child_out;
	private Object child_params;
	private Object child_namedParams;

	public PfunctionType(final Object c_out, final Object c_params, final Object c_namedParams) {
		super();
		this.child_out = c_out;
		this.child_params = c_params;
		this.child_namedParams = c_namedParams;
	}

	/**
	 * origin is dropped; the node keeps only its children.
	 */
	public static PfunctionType rtConstruct(final core.NOriginInfo origin, final Object c_out, final Object c_params, final Object c_namedParams) {
		return new PfunctionType(c_out, c_params, c_namedParams);
	}

	/**
	 * Each getter demands its child, stores the result back in the field and casts it; a value of
	 * the wrong kind fails at this cast, not at construction.
	 */
	public final silver.definition.type.NType getChild_out() {
		return (silver.definition.type.NType) (this.child_out = common.Util.demand(this.child_out));
	}
	public final common.ConsCell getChild_params() {
		return (common.ConsCell) (this.child_params = common.Util.demand(this.child_params));
	}
	public final common.ConsCell getChild_namedParams() {
		return (common.ConsCell) (this.child_namedParams = common.Util.demand(this.child_namedParams));
	}

	@Override
	public Object getChild(final int index) {
		switch(index) {
		case i_out: return getChild_out();
		case i_params: return getChild_params();
		case i_namedParams: return getChild_namedParams();
		default: return null;
		}
	}

	/**
	 * Returns the raw fields, which may still be unevaluated.
	 */
	@Override
	public Object getChildLazy(final int index) {
		switch(index) {
		case i_out: return child_out;
		case i_params: return child_params;
		case i_namedParams: return child_namedParams;
		default: return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 3;
	}

	/**
	 * Returns null for attributes not set in initProductionAttributeDefinitions.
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
	 * No forward: every Type attribute this production answers is defined directly in its own
	 * table.
	 */
	@Override
	public final boolean hasForward() {
		return false;
	}

	@Override
	public final common.Node evalForward(final common.DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:definition:type:functionType erroneously claimed to forward");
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
		return "silver:definition:type:functionType";
	}

	/**
	 * Forces all three children through the getters, so calling getType evaluates any pending
	 * child arguments.
	 */
	@Override
	public final common.TypeRep getType() {
		try {
			// A false unification throws an internal error, and any SilverException raised inside
			// the block is rewrapped with the child's name.
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:type:Type"), common.Reflection.getType(getChild_out()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'out' of production 'silver:definition:type:functionType'", e);
		}
		try {
			// params is checked as a list of Type here, and namedParams below as a list of
			// NamedArgType.
			if(!common.TypeRep.unify(new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("silver:definition:type:Type")), common.Reflection.getType(getChild_params()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'params' of production 'silver:definition:type:functionType'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("silver:definition:type:NamedArgType")), common.Reflection.getType(getChild_namedParams()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'namedParams' of production 'silver:definition:type:functionType'", e);
		}
		// Reached only when all three checks pass; the result is the same fixed Type for every
		// function type.
		return new common.BaseTypeRep("silver:definition:type:Type");
	}

	static void initProductionAttributeDefinitions() {
		// Function types have kind arity 0 whatever their parts are.
		synthesizedAttributes[Init.silver_definition_type_kindArity__ON__silver_definition_type_Type] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return 0;
			}
		};
		synthesizedAttributes[Init.silver_definition_type_freeVariables__ON__silver_definition_type_Type] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// Starts from out's free variables, read through the decorated child, then folds
				// in each parameter.
				common.ConsCell acc = (common.ConsCell) context.childDecorated(i_out).synthesized(Init.silver_definition_type_freeVariables__ON__silver_definition_type_Type);
				for (final Object p : context.<common.ConsCell>childAsIs(i_params)) {
					// List elements are not decorated children, so each one is decorated here with
					// this node as parent and no inherited attributes before freeVariables is
					// read.
					acc = PsetUnionTyVars.invoke(originCtx, acc, ((NType) p).decorate(context, (common.Lazy[]) null).synthesized(Init.silver_definition_type_freeVariables__ON__silver_definition_type_Type));
				}
				for (final Object p : context.<common.ConsCell>childAsIs(i_namedParams)) {
					// Each named entry is a node whose child 1 is its type, and only that type
					// contributes; for out = a, params [b] and one named entry of type c, acc
					// grows from {a} by b and then c, with setUnionTyVars deciding duplicates and
					// order.
					acc = PsetUnionTyVars.invoke(originCtx, acc, ((NType) ((common.Node) p).getChild(1)).decorate(context, (common.Lazy[]) null).synthesized(Init.silver_definition_type_freeVariables__ON__silver_definition_type_Type));
				}
				return acc;
			}
		};
		synthesizedAttributes[Init.silver_definition_type_inputTypes__ON__silver_definition_type_Type] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// Returns the params list as held, undecorated.
				return (common.ConsCell) context.childAsIs(i_params);
			}
		};
		synthesizedAttributes[Init.silver_definition_type_outputType__ON__silver_definition_type_Type] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// Returns out as held, not the decorated child.
				return (NType) context.childAsIs(i_out);
			}
		};
		synthesizedAttributes[Init.silver_definition_type_namedTypes__ON__silver_definition_type_Type] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// Returns the named entries as held; callers read their parts themselves.
				return (common.ConsCell) context.childAsIs(i_namedParams);
			}
		};
	}

	public static PfunctionType reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		// Checked only when assertions are enabled.
		assert(annotationNames.length == annotationASTs.length);
		final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:type:Type");
		// Fails if resultType cannot unify with Type; a variable result type gets bound to Type.
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:type:functionType AST.");
		}
		// Requires exactly three child ASTs, in the order out, params, namedParams.
		if(childASTs.length != 3) {
			throw new common.exceptions.SilverError("Production silver:definition:type:functionType expected 3 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = {};
		// Any annotation name makes reify fail.
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:definition:type:functionType expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		Object c_out = null;
		try {
			// Each child is reified against its declared type in order, and the first failure
			// stops reify, reporting the child's name and its index out of 3.
			c_out = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:type:Type"), childASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:type:functionType", "out", 3, 0, e);
		}
		Object c_params = null;
		try {
			// params must reify as a list of Type.
			c_params = common.Reflection.reify(rules, new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("silver:definition:type:Type")), childASTs[1]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:type:functionType", "params", 3, 1, e);
		}
		Object c_namedParams = null;
		try {
			// namedParams must reify as a list of NamedArgType.
			c_namedParams = common.Reflection.reify(rules, new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("silver:definition:type:NamedArgType")), childASTs[2]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:type:functionType", "namedParams", 3, 2, e);
		}
		// The children passed here are the values reify returned for each child AST.
		return new PfunctionType(c_out, c_params, c_namedParams);
	}

	public static final common.NodeFactory<NType> factory = new Factory();

	public static final class Factory extends common.NodeFactory<NType> {
		@Override
		public final NType invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Annotations are ignored, and children are taken positionally and stored without
			// checks, so a type error only shows up when a getter casts.
			return new PfunctionType(children[0], children[1], children[2]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// Signature: Type, [Type], [NamedArgType] to Type, with no annotations.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:type:Type"), new common.TypeRep[] {new common.BaseTypeRep("silver:definition:type:Type"), new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("silver:definition:type:Type")), new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("silver:definition:type:NamedArgType"))}, new String[] {}, new common.TypeRep[] {});
		}
		@Override
		public final String toString() {
			return "silver:definition:type:functionType";
		}
	}
}
