/*
 * Childless Type production named boolType. It defines kindArity as 0 and freeVariables as the
 * empty list once initProductionAttributeDefinitions has filled the static synthesizedAttributes
 * table. It can be built directly, through rtConstruct or factory, or by reify from an AST after
 * checks on type, children and annotations.
 */
package silver.definition.type;

public final class PboolType extends NType {

	/**
	 * Empty, which matches getNumberOfChildren returning 0 and reify rejecting any child AST.
	 */
	public static final Class<?>[] childTypes = {};

	public static final int num_local_attrs = Init.count_local__ON__silver_definition_type_boolType;
	public static final String[] occurs_local = new String[num_local_attrs];

	/**
	 * Static tables, shared by every boolType node and indexed by the attribute numbers in Init.
	 */
	public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NType.num_inh_attrs];
	public static final common.Lazy[] synthesizedAttributes = new common.Lazy[NType.num_syn_attrs];
	/**
	 * Has zero rows, so getChildInheritedAttributes throws ArrayIndexOutOfBoundsException for any
	 * key.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[0][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];

	public PboolType() {
		super();
	}

	/**
	 * The origin is not used; the node is built the same way as with the constructor.
	 */
	public static PboolType rtConstruct(final core.NOriginInfo origin) {
		return new PboolType();
	}

	@Override
	public Object getChild(final int index) {
		// There are no children, so every index returns null.
		switch(index) {
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch(index) {
		default: return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 0;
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
		// hasForward returns false, so this is reached only if a caller asks for a forward anyway.
		throw new common.exceptions.SilverInternalError("Production silver:definition:type:boolType erroneously claimed to forward");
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
		return "silver:definition:type:boolType";
	}

	@Override
	public final common.TypeRep getType() {
		return new common.BaseTypeRep("silver:definition:type:Type");
	}

	/**
	 * Stores the attribute definitions into the shared synthesizedAttributes slots. Before it
	 * runs, getSynthesized returns null for them.
	 */
	static void initProductionAttributeDefinitions() {
		synthesizedAttributes[Init.silver_definition_type_kindArity__ON__silver_definition_type_Type] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// There are no type arguments, so the arity is 0.
				return 0;
			}
		};
		synthesizedAttributes[Init.silver_definition_type_freeVariables__ON__silver_definition_type_Type] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// There are no children to hold type variables, so the list is always nil.
				return common.ConsCell.nil;
			}
		};
	}

	/**
	 * Checks run in order: the requested type must unify with Type, childASTs must be empty, and
	 * annotationNames must equal the empty array. For example, one child AST fails with "expected
	 * 0 child(ren), but got 1."
	 */
	public static PboolType reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		// Checked only when assertions are enabled.
		assert(annotationNames.length == annotationASTs.length);
		final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:type:Type");
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:type:boolType AST.");
		}
		if(childASTs.length != 0) {
			throw new common.exceptions.SilverError("Production silver:definition:type:boolType expected 0 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = {};
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:definition:type:boolType expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		return new PboolType();
	}

	public static final common.NodeFactory<NType> factory = new Factory();

	/**
	 * Builds a node and ignores children and annotations. getType describes a function with no
	 * parameters that returns Type.
	 */
	public static final class Factory extends common.NodeFactory<NType> {
		@Override
		public final NType invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PboolType();
		}
		@Override
		public final common.FunctionTypeRep getType() {
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:type:Type"), new common.TypeRep[] {}, new String[] {}, new common.TypeRep[] {});
		}
		@Override
		public final String toString() {
			return "silver:definition:type:boolType";
		}
	}
}
