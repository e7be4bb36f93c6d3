/*
 * Production of DclInfo with one child, a Type, plus the sourceGrammar and sourceLocation
 * annotations handed to the NDclInfo constructor. Children are stored unevaluated and forced on
 * first access through getChild_ty, which caches the forced value back into the field. Attribute
 * equations live in static per-production tables; initProductionAttributeDefinitions fills the
 * fullName and typeScheme slots, and until it runs those slots hold null. reify rebuilds an
 * instance from an AST after checking type, child count and annotation names, and Factory builds
 * one from argument arrays.
 */
package silver.definition.env;

public final class PforwardDcl extends NDclInfo {

	/**
	 * Index of the ty child, used by getChild, getChildLazy and the typeScheme equation; it must
	 * agree with the position in childTypes.
	 */
	public static final int i_ty = 0;
	public static final Class<?>[] childTypes = {silver.definition.type.NType.class};

	public static final int num_local_attrs = Init.count_local__ON__silver_definition_env_forwardDcl;
	public static final String[] occurs_local = new String[num_local_attrs];

	/**
	 * Shared by every instance: the tables are static, so equations installed for one PforwardDcl
	 * apply to all.
	 */
	public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NDclInfo.num_inh_attrs];
	public static final common.Lazy[] synthesizedAttributes = new common.Lazy[NDclInfo.num_syn_attrs];
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[1][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	static {
		// Only the ty child gets an inherited-attribute row, sized by the number of inherited
		// attributes on Type.
		childInheritedAttributes[i_ty] = new common.Lazy[silver.definition.type.NType.num_inh_attrs];
	}

	private Object child_ty;

	public PforwardDcl(final Object c_ty, final Object a_silver_definition_env_sourceGrammar, final Object a_silver_definition_env_sourceLocation) {
		super(a_silver_definition_env_sourceGrammar, a_silver_definition_env_sourceLocation);
		this.child_ty = c_ty;
	}

	public static PforwardDcl rtConstruct(final core.NOriginInfo origin, final Object c_ty, final Object a_silver_definition_env_sourceGrammar, final Object a_silver_definition_env_sourceLocation) {
		return new PforwardDcl(c_ty, a_silver_definition_env_sourceGrammar, a_silver_definition_env_sourceLocation);
	}

	public final silver.definition.type.NType getChild_ty() {
		// demand forces a thunk if one is stored; writing its value back means later calls skip
		// the forcing and getChildLazy then returns the forced value.
		return (silver.definition.type.NType) (this.child_ty = common.Util.demand(this.child_ty));
	}

	@Override
	public Object getChild(final int index) {
		switch(index) {
		case i_ty: return getChild_ty();
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch(index) {
		case i_ty: return child_ty;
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

	/**
	 * No forwarding, so evalForward is reached only if a caller ignores this flag; it then throws
	 * instead of returning a node.
	 */
	@Override
	public final boolean hasForward() {
		return false;
	}

	@Override
	public final common.Node evalForward(final common.DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:definition:env:forwardDcl erroneously claimed to forward");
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
		return "silver:definition:env:forwardDcl";
	}

	@Override
	public final common.TypeRep getType() {
		try {
			// Checks that the forced child's runtime type unifies with Type before reporting
			// DclInfo; a mismatch becomes an internal error wrapped with the child and production
			// names.
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:type:Type"), common.Reflection.getType(getChild_ty()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'ty' of production 'silver:definition:env:forwardDcl'", e);
		}
		return new common.BaseTypeRep("silver:definition:env:DclInfo");
	}

	static void initProductionAttributeDefinitions() {
		// fullName is the constant text forward for every instance, whatever its ty child.
		synthesizedAttributes[Init.silver_definition_env_fullName__ON__silver_definition_env_DclInfo] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return new common.StringCatter("forward");
			}
		};
		synthesizedAttributes[Init.silver_definition_env_typeScheme__ON__silver_definition_env_DclInfo] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// typeScheme wraps the ty child, undecorated, as a monomorphic scheme; the thunk
				// defers decorating and undecorating until the scheme's argument is demanded.
				return new silver.definition.type.PmonoType(common.Thunk.transformUndecorate(context.childDecoratedLazy(i_ty)));
			}
		};
	}

	public static PforwardDcl reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		// Annotation names and ASTs are matched by position, so the two arrays must have the same
		// length.
		assert(annotationNames.length == annotationASTs.length);
		final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:env:DclInfo");
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:env:forwardDcl AST.");
		}
		// Exactly one child AST is accepted, matching the single ty child.
		if(childASTs.length != 1) {
			throw new common.exceptions.SilverError("Production silver:definition:env:forwardDcl expected 1 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = {"silver:definition:env:sourceGrammar", "silver:definition:env:sourceLocation"};
		// Names must match exactly and in this order, since annotationASTs[0] is read as the
		// grammar and annotationASTs[1] as the location below; reordered, missing or extra names
		// are rejected.
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:definition:env:forwardDcl expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		Object c_ty = null;
		try {
			// Each reify step wraps its failure with the production and the child or annotation
			// name, so an error deep in the AST names where it arose.
			c_ty = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:type:Type"), childASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:env:forwardDcl", "ty", 1, 0, e);
		}
		Object a_silver_definition_env_sourceGrammar = null;
		try {
			a_silver_definition_env_sourceGrammar = common.Reflection.reify(rules, new common.BaseTypeRep("String"), annotationASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:definition:env:forwardDcl", "silver:definition:env:sourceGrammar", e);
		}
		Object a_silver_definition_env_sourceLocation = null;
		try {
			a_silver_definition_env_sourceLocation = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[1]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:definition:env:forwardDcl", "silver:definition:env:sourceLocation", e);
		}
		return new PforwardDcl(c_ty, a_silver_definition_env_sourceGrammar, a_silver_definition_env_sourceLocation);
	}

	public static final common.NodeFactory<NDclInfo> factory = new Factory();

	public static final class Factory extends common.NodeFactory<NDclInfo> {
		@Override
		public final NDclInfo invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Argument order follows getType: children[0] is the Type, annotations[0] the grammar
			// string, annotations[1] the location.
			return new PforwardDcl(children[0], annotations[0], annotations[1]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:env:DclInfo"), new common.TypeRep[] {new common.BaseTypeRep("silver:definition:type:Type")}, new String[] {"silver:definition:env:sourceGrammar", "silver:definition:env:sourceLocation"}, new common.TypeRep[] {new common.BaseTypeRep("String"), new common.BaseTypeRep("core:Location")});
		}
		@Override
		public final String toString() {
			return "silver:definition:env:forwardDcl";
		}
	}
}
