/*
 * Compares two declarations by the arity of their type schemes and reports whether l's arity is at
 * most r's. invoke decorates a node over both DclInfo children and reads each child's typeScheme.
 * It decorates that PolyType under the node with no inherited attributes, reads its arity and
 * compares the two Integers with <=. Equal arities count as true. Factory presents the check as a
 * (DclInfo, DclInfo) -> Boolean function, and any failure is rethrown wrapped with the function's
 * name.
 */
package silver.extension.treegen;

/**
 * True when the production l has no more children than r.
 */
public final class PprodDclInfoNumChildLte extends common.FunctionNode {
	/**
	 * Child slot indexes; l is compared on the left of <= and r on the right.
	 */
	public static final int i_l = 0;
	public static final int i_r = 1;

	/**
	 * Both children are declarations, so both get tables sized by NDclInfo.num_inh_attrs below.
	 */
	public static final Class<?>[] childTypes = {silver.definition.env.NDclInfo.class, silver.definition.env.NDclInfo.class};

	public static final int num_local_attrs = Init.count_local__ON__silver_extension_treegen_prodDclInfoNumChildLte;
	public static final String[] occurs_local = new String[num_local_attrs];

	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[2][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	static {
		childInheritedAttributes[i_l] = new common.Lazy[silver.definition.env.NDclInfo.num_inh_attrs];
		childInheritedAttributes[i_r] = new common.Lazy[silver.definition.env.NDclInfo.num_inh_attrs];
	}

	/**
	 * The getter forces a stored thunk with Util.demand and writes the value back into the field.
	 */
	private Object child_l;
	public final silver.definition.env.NDclInfo getChild_l() {
		return (silver.definition.env.NDclInfo) (child_l = common.Util.demand(child_l));
	}
	private Object child_r;
	public final silver.definition.env.NDclInfo getChild_r() {
		return (silver.definition.env.NDclInfo) (child_r = common.Util.demand(child_r));
	}

	public PprodDclInfoNumChildLte(final Object c_l, final Object c_r) {
		super();
		this.child_l = c_l;
		this.child_r = c_r;
	}

	@Override
	public Object getChild(final int index) {
		switch (index) {
		case i_l: return getChild_l();
		case i_r: return getChild_r();
		// An index outside 0..1 yields null rather than throwing.
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
		case i_l: return child_l;
		case i_r: return child_r;
		default: return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 2;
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
		return "silver:extension:treegen:prodDclInfoNumChildLte";
	}

	public static Boolean invoke(final common.OriginContext originCtx, final Object c_l, final Object c_r) {
		try {
			// Decoration is needed before either child's typeScheme can be read as a synthesized
			// attribute.
			final common.DecoratedNode context = new PprodDclInfoNumChildLte(c_l, c_r).decorate(originCtx);
			// Each scheme must itself be decorated, here with this node as parent, before its
			// arity can be read. Example: arities 2 and 3 give true, 3 and 2 give false, and 2 and
			// 2 give true.
			return ((Integer) ((silver.definition.type.NPolyType) context.childDecorated(i_l).synthesized(silver.definition.env.Init.silver_definition_env_typeScheme__ON__silver_definition_env_DclInfo)).decorate(context, (common.Lazy[]) null).synthesized(silver.definition.type.Init.silver_definition_type_arity__ON__silver_definition_type_PolyType)).intValue() <= ((Integer) ((silver.definition.type.NPolyType) context.childDecorated(i_r).synthesized(silver.definition.env.Init.silver_definition_env_typeScheme__ON__silver_definition_env_DclInfo)).decorate(context, (common.Lazy[]) null).synthesized(silver.definition.type.Init.silver_definition_type_arity__ON__silver_definition_type_PolyType)).intValue();
		} catch (Throwable t) {
			// A failed cast or unboxing above lands here and is wrapped with the function's name.
			throw new common.exceptions.TraceException("Error while evaluating function silver:extension:treegen:prodDclInfoNumChildLte", t);
		}
	}

	public static final common.NodeFactory<Boolean> factory = new Factory();

	public static final class Factory extends common.NodeFactory<Boolean> {
		@Override
		public final Boolean invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			// Children are passed by position; the named-argument array is ignored.
			return PprodDclInfoNumChildLte.invoke(originCtx, children[0], children[1]);
		}

		@Override
		public final common.FunctionTypeRep getType() {
			// Both parameters share the DclInfo type; there are no named parameters.
			return new common.FunctionTypeRep(new common.BaseTypeRep("Boolean"), new common.TypeRep[] {new common.BaseTypeRep("silver:definition:env:DclInfo"), new common.BaseTypeRep("silver:definition:env:DclInfo")}, new String[] {}, new common.TypeRep[] {});
		}

		@Override
		public final String toString() {
			return "silver:extension:treegen:prodDclInfoNumChildLte";
		}
	}
}
