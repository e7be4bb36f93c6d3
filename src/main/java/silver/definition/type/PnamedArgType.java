/*
 * Represents a named argument in a type: a name string paired with a Type, exposed through the
 * synthesized attributes argName and argType. The node does not forward; its attributes come from
 * static Lazy tables that initProductionAttributeDefinitions fills. New instances come from the
 * constructor, rtConstruct, Factory.invoke or reify. reify rebuilds one from an AST after checking
 * the expected type, the child count and the annotations. getType forces both children and checks
 * their runtime types by unification.
 */
package silver.definition.type;

public final class PnamedArgType extends NNamedArgType {

	public static final int i_s = 0;
	public static final int i_ty = 1;
	/**
	 * The child order s then ty is shared by the index constants, childTypes, reify's childASTs
	 * and the Factory's children array.
	 */
	public static final Class<?>[] childTypes = {common.StringCatter.class, silver.definition.type.NType.class};

	public static final int num_local_attrs = Init.count_local__ON__silver_definition_type_namedArgType;
	public static final String[] occurs_local = new String[num_local_attrs];

	/**
	 * These tables are static, so every PnamedArgType instance shares the same attribute
	 * definitions.
	 */
	public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NNamedArgType.num_inh_attrs];
	public static final common.Lazy[] synthesizedAttributes = new common.Lazy[NNamedArgType.num_syn_attrs];
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[2][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	static {
		// Only ty, a Type, gets an inherited-attribute array; slot i_s, the String child, stays
		// null.
		childInheritedAttributes[i_ty] = new common.Lazy[silver.definition.type.NType.num_inh_attrs];
	}

	private Object child_s;
	private Object child_ty;

	public PnamedArgType(final Object c_s, final Object c_ty) {
		super();
		this.child_s = c_s;
		this.child_ty = c_ty;
	}

	/**
	 * The origin argument is not used; the node is built from the two children alone.
	 */
	public static PnamedArgType rtConstruct(final core.NOriginInfo origin, final Object c_s, final Object c_ty) {
		return new PnamedArgType(c_s, c_ty);
	}

	public final common.StringCatter getChild_s() {
		// Demands the child and stores the result back, so later calls reuse it.
		return (common.StringCatter) (this.child_s = common.Util.demand(this.child_s));
	}
	public final silver.definition.type.NType getChild_ty() {
		return (silver.definition.type.NType) (this.child_ty = common.Util.demand(this.child_ty));
	}

	@Override
	public Object getChild(final int index) {
		switch(index) {
		case i_s: return getChild_s();
		case i_ty: return getChild_ty();
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch(index) {
		case i_s: return child_s;
		case i_ty: return child_ty;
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
		// Because this returns false, evalForward is not meant to be reached, and it throws if it
		// is.
		return false;
	}

	@Override
	public final common.Node evalForward(final common.DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:definition:type:namedArgType erroneously claimed to forward");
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
		return "silver:definition:type:namedArgType";
	}

	@Override
	public final common.TypeRep getType() {
		try {
			// Calling getChild_s forces the child before its runtime type is unified with String.
			// A false result throws, and SilverException failures are rewrapped with the child's
			// name.
			if(!common.TypeRep.unify(new common.BaseTypeRep("String"), common.Reflection.getType(getChild_s()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 's' of production 'silver:definition:type:namedArgType'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:type:Type"), common.Reflection.getType(getChild_ty()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'ty' of production 'silver:definition:type:namedArgType'", e);
		}
		// Reached only after both children pass their checks, s first and ty second.
		return new common.BaseTypeRep("silver:definition:type:NamedArgType");
	}

	/**
	 * Installs the two synthesized definitions into slots chosen by Init indices; until this runs,
	 * getSynthesized returns null for those slots.
	 */
	static void initProductionAttributeDefinitions() {
		synthesizedAttributes[Init.silver_definition_type_argName__ON__silver_definition_type_NamedArgType] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// argName is the s child read through the decorated context and returned
				// unchanged.
				return (common.StringCatter) context.childAsIs(i_s);
			}
		};
		synthesizedAttributes[Init.silver_definition_type_argType__ON__silver_definition_type_NamedArgType] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// argType is the ty child as read through the context.
				return (NType) context.childAsIs(i_ty);
			}
		};
	}

	public static PnamedArgType reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		// The assert only runs when Java assertions are enabled; it requires one AST for each
		// annotation name.
		assert(annotationNames.length == annotationASTs.length);
		final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:type:NamedArgType");
		// The checks run in order: result type, child count, annotations, then each child. The
		// first check that fails decides the error.
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:type:namedArgType AST.");
		}
		if(childASTs.length != 2) {
			throw new common.exceptions.SilverError("Production silver:definition:type:namedArgType expected 2 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = {};
		// The expected list is empty, so any annotation name at all fails this check.
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:definition:type:namedArgType expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		Object c_s = null;
		try {
			c_s = common.Reflection.reify(rules, new common.BaseTypeRep("String"), childASTs[0]);
		} catch(common.exceptions.SilverException e) {
			// Failures are wrapped with the child name, the child count 2 and the index, here 0
			// for s.
			throw new common.exceptions.ChildReifyTraceException("silver:definition:type:namedArgType", "s", 2, 0, e);
		}
		Object c_ty = null;
		try {
			c_ty = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:type:Type"), childASTs[1]);
		} catch(common.exceptions.SilverException e) {
			// The same wrapping applies to ty, at index 1.
			throw new common.exceptions.ChildReifyTraceException("silver:definition:type:namedArgType", "ty", 2, 1, e);
		}
		return new PnamedArgType(c_s, c_ty);
	}

	public static final common.NodeFactory<NNamedArgType> factory = new Factory();

	public static final class Factory extends common.NodeFactory<NNamedArgType> {
		@Override
		public final NNamedArgType invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Builds the node directly from children[0] and children[1]; originCtx and annotations
			// are ignored.
			return new PnamedArgType(children[0], children[1]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:type:NamedArgType"), new common.TypeRep[] {new common.BaseTypeRep("String"), new common.BaseTypeRep("silver:definition:type:Type")}, new String[] {}, new common.TypeRep[] {});
		}
		@Override
		public final String toString() {
			return "silver:definition:type:namedArgType";
		}
	}
}
