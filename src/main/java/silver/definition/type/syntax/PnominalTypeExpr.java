/*
 * Builds and evaluates the node for a type written as a qualified name, with one child q and a
 * location annotation. Every equation except unparse starts from the child's lookupType result.
 * typerep reads the looked-up type scheme, errors passes on the lookup's errors, and freeVariables
 * is derived from this node's own typerep. Children are forced lazily by the getter, and the
 * shared static tables are filled once by initProductionAttributeDefinitions.
 */
package silver.definition.type.syntax;

/**
 * A type named by a qualified name.
 */
public final class PnominalTypeExpr extends NTypeExpr {

	/**
	 * The only child position; getChild, getChildLazy and reify all use index 0.
	 */
	public static final int i_q = 0;
	public static final Class<?>[] childTypes = {silver.definition.core.NQNameType.class};

	public static final int num_local_attrs = Init.count_local__ON__silver_definition_type_syntax_nominalTypeExpr;
	public static final String[] occurs_local = new String[num_local_attrs];

	public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NTypeExpr.num_inh_attrs];
	public static final common.Lazy[] synthesizedAttributes = new common.Lazy[NTypeExpr.num_syn_attrs];
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[1][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	static {
		// The name child gets an inherited-attribute array sized for QNameType, the only slot in
		// childInheritedAttributes.
		childInheritedAttributes[i_q] = new common.Lazy[silver.definition.core.NQNameType.num_inh_attrs];
	}

	/**
	 * Holds either the finished name or something common.Util.demand can force; getChild_q
	 * overwrites it with the forced result.
	 */
	private Object child_q;

	public PnominalTypeExpr(final Object c_q, final Object a_core_location) {
		super(a_core_location);
		this.child_q = c_q;
	}

	public static PnominalTypeExpr rtConstruct(final core.NOriginInfo origin, final Object c_q, final Object a_core_location) {
		return new PnominalTypeExpr(c_q, a_core_location);
	}

	public final silver.definition.core.NQNameType getChild_q() {
		return (silver.definition.core.NQNameType) (this.child_q = common.Util.demand(this.child_q));
	}

	@Override
	public Object getChild(final int index) {
		switch(index) {
		case i_q: return getChild_q();
		// Any index other than 0 gives null.
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch(index) {
		case i_q: return child_q;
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

	@Override
	public final boolean hasForward() {
		// Always false; evalForward only throws, so callers must check this first.
		return false;
	}

	@Override
	public final common.Node evalForward(final common.DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:definition:type:syntax:nominalTypeExpr erroneously claimed to forward");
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
		return "silver:definition:type:syntax:nominalTypeExpr";
	}

	@Override
	public final common.TypeRep getType() {
		// Forces q and unifies its runtime type with QNameType; a failure is wrapped in a
		// TraceException naming q, otherwise the answer is TypeExpr.
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:QNameType"), common.Reflection.getType(getChild_q()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'q' of production 'silver:definition:type:syntax:nominalTypeExpr'", e);
		}
		return new common.BaseTypeRep("silver:definition:type:syntax:TypeExpr");
	}

	/**
	 * Must run before any instance's attributes are demanded; it fills four of the shared
	 * synthesized slots.
	 */
	static void initProductionAttributeDefinitions() {
		synthesizedAttributes[Init.silver_definition_type_typerep__ON__silver_definition_type_syntax_TypeExpr] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// The type the name stands for (type arguments, if any, are applied by appTypeExpr).
				final common.DecoratedNode lk = (common.DecoratedNode) context.childDecorated(i_q).synthesized(silver.definition.core.Init.silver_definition_core_lookupType__ON__silver_definition_core_QNameType);
				// The lookup's typeScheme is cast to NPolyType, so a lookup that yields anything
				// else fails here with a ClassCastException.
				final silver.definition.type.NPolyType ts = (silver.definition.type.NPolyType) lk.synthesized(silver.definition.core.Init.silver_definition_env_typeScheme__ON__silver_definition_core_QNameLookup);
				// The scheme is decorated with this node as parent and with no inherited
				// attributes (null), and its typerep is read from that decoration.
				return ts.decorate(context, (common.Lazy[]) null).synthesized(silver.definition.type.Init.silver_definition_type_typerep__ON__silver_definition_type_PolyType);
			}
		};
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_type_syntax_TypeExpr] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// The text is exactly the name's own unparse, with no parentheses or spacing
				// added.
				return (common.StringCatter) context.childDecorated(i_q).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_QNameType);
			}
		};
		synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_type_syntax_TypeExpr] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				final common.DecoratedNode lk = (common.DecoratedNode) context.childDecorated(i_q).synthesized(silver.definition.core.Init.silver_definition_core_lookupType__ON__silver_definition_core_QNameType);
				// The only errors this node reports are those of the name lookup; nothing here
				// checks the resulting type.
				return lk.synthesized(silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_QNameLookup);
			}
		};
		synthesizedAttributes[Init.silver_definition_type_freeVariables__ON__silver_definition_type_syntax_TypeExpr] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// Reads this node's own typerep attribute and decorates that Type to get its
				// freeVariables, so this result depends on the typerep equation above and on the
				// same lookup.
				return ((silver.definition.type.NType) context.synthesized(Init.silver_definition_type_typerep__ON__silver_definition_type_syntax_TypeExpr)).decorate(context, (common.Lazy[]) null).synthesized(silver.definition.type.Init.silver_definition_type_freeVariables__ON__silver_definition_type_Type);
			}
		};
	}

	/**
	 * Same order of checks as the other reify methods: the requested type, exactly one child, the
	 * annotation list {core:location}, and then the child and the location are reified.
	 */
	public static PnominalTypeExpr reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert(annotationNames.length == annotationASTs.length);
		final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:type:syntax:TypeExpr");
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:type:syntax:nominalTypeExpr AST.");
		}
		// Any count but 1 fails before any child is reified.
		if(childASTs.length != 1) {
			throw new common.exceptions.SilverError("Production silver:definition:type:syntax:nominalTypeExpr expected 1 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = {"core:location"};
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:definition:type:syntax:nominalTypeExpr expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		Object c_q = null;
		try {
			c_q = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:QNameType"), childASTs[0]);
		} catch(common.exceptions.SilverException e) {
			// The wrapper records the production, the child name q, the count 1 and index 0.
			throw new common.exceptions.ChildReifyTraceException("silver:definition:type:syntax:nominalTypeExpr", "q", 1, 0, e);
		}
		Object a_core_location = null;
		try {
			a_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:definition:type:syntax:nominalTypeExpr", "core:location", e);
		}
		return new PnominalTypeExpr(c_q, a_core_location);
	}

	/**
	 * A single shared factory with no state.
	 */
	public static final common.NodeFactory<NTypeExpr> factory = new Factory();

	public static final class Factory extends common.NodeFactory<NTypeExpr> {
		@Override
		public final NTypeExpr invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Uses only children[0] and annotations[0]; extra entries are ignored and originCtx is
			// not used.
			return new PnominalTypeExpr(children[0], annotations[0]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// Declares the shape QNameType -> TypeExpr with the annotation core:location of type
			// core:Location, matching getType and reify.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:type:syntax:TypeExpr"), new common.TypeRep[] {new common.BaseTypeRep("silver:definition:core:QNameType")}, new String[] {"core:location"}, new common.TypeRep[] {new common.BaseTypeRep("core:Location")});
		}
		@Override
		public final String toString() {
			return "silver:definition:type:syntax:nominalTypeExpr";
		}
	}
}
