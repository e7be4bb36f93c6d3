/*
 * Represents a type list holding exactly one TypeExpr as a TypeExprs tree node. types wraps the
 * child's typerep in a one-element list and missingCount is always zero. errors, unparse,
 * freeVariables and the two lexical variable attributes pass the child's values through unchanged.
 * It also defines one inherited equation, which copies the env the list node receives down to its
 * child. Equations sit in static arrays that every instance shares. The static block must allocate
 * the child's array before initProductionAttributeDefinitions stores into it.
 */
package silver.definition.type.syntax;

/**
 * A list of one type.
 */
public final class PtypeListSingle extends NTypeExprs {

	public static final int i_t = 0;
	/**
	 * A single entry, for the child at i_t.
	 */
	public static final Class<?>[] childTypes = {silver.definition.type.syntax.NTypeExpr.class};

	public static final int num_local_attrs = Init.count_local__ON__silver_definition_type_syntax_typeListSingle;
	public static final String[] occurs_local = new String[num_local_attrs];

	public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NTypeExprs.num_inh_attrs];
	public static final common.Lazy[] synthesizedAttributes = new common.Lazy[NTypeExprs.num_syn_attrs];
	/**
	 * Length one, for child index 0.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[1][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	static {
		// Must run before initProductionAttributeDefinitions stores the env equation into this
		// array; without it that store would throw NullPointerException.
		childInheritedAttributes[i_t] = new common.Lazy[silver.definition.type.syntax.NTypeExpr.num_inh_attrs];
	}

	/**
	 * Holds the constructor argument until getChild_t replaces it with the demanded value.
	 */
	private Object child_t;

	public PtypeListSingle(final Object c_t, final Object a_core_location) {
		super(a_core_location);
		this.child_t = c_t;
	}

	/**
	 * The origin argument is ignored.
	 */
	public static PtypeListSingle rtConstruct(final core.NOriginInfo origin, final Object c_t, final Object a_core_location) {
		return new PtypeListSingle(c_t, a_core_location);
	}

	public final silver.definition.type.syntax.NTypeExpr getChild_t() {
		// Stores the demanded value back into the field, so later calls and getChildLazy return
		// it.
		return (silver.definition.type.syntax.NTypeExpr) (this.child_t = common.Util.demand(this.child_t));
	}

	@Override
	public Object getChild(final int index) {
		switch(index) {
		case i_t: return getChild_t();
		// Any non-zero index returns null.
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch(index) {
		case i_t: return child_t;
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
		// Key 0 gives the child's array, which holds the env equation once initialized. Any other
		// key throws ArrayIndexOutOfBoundsException.
		return childInheritedAttributes[key];
	}

	@Override
	public final boolean hasForward() {
		return false;
	}

	@Override
	public final common.Node evalForward(final common.DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:definition:type:syntax:typeListSingle erroneously claimed to forward");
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
		return "silver:definition:type:syntax:typeListSingle";
	}

	@Override
	public final common.TypeRep getType() {
		try {
			// Forces the child and unifies its runtime type with TypeExpr; a SilverException is
			// wrapped naming child 't'.
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:type:syntax:TypeExpr"), common.Reflection.getType(getChild_t()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 't' of production 'silver:definition:type:syntax:typeListSingle'", e);
		}
		return new common.BaseTypeRep("silver:definition:type:syntax:TypeExprs");
	}

	static void initProductionAttributeDefinitions() {
		// Until this runs, the synthesized slots stay null and the child has no env equation.
		synthesizedAttributes[Init.silver_definition_type_syntax_types__ON__silver_definition_type_syntax_TypeExprs] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// A one-element list: the child's typerep followed by the empty list. For the
				// single type Integer it holds only Integer's typerep.
				return new common.ConsCell(context.childDecoratedSynthesizedLazy(i_t, Init.silver_definition_type_typerep__ON__silver_definition_type_syntax_TypeExpr), common.ConsCell.nil);
			}
		};
		synthesizedAttributes[Init.silver_definition_type_syntax_missingCount__ON__silver_definition_type_syntax_TypeExprs] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// A constant zero that does not depend on the child.
				return 0;
			}
		};
		synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_type_syntax_TypeExprs] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// The list's errors are exactly the child's, read with synthesized when this
				// attribute is evaluated.
				return context.childDecorated(i_t).synthesized(Init.silver_langutil_errors__ON__silver_definition_type_syntax_TypeExpr);
			}
		};
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_type_syntax_TypeExprs] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// The unparse is exactly the child's text, with no added space, unlike the
				// typeListCons join.
				return context.childDecorated(i_t).synthesized(Init.silver_langutil_unparse__ON__silver_definition_type_syntax_TypeExpr);
			}
		};
		synthesizedAttributes[Init.silver_definition_type_freeVariables__ON__silver_definition_type_syntax_TypeExprs] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// Passes the child's free variables through, since there is no second collection
				// to union with.
				return context.childDecorated(i_t).synthesized(Init.silver_definition_type_freeVariables__ON__silver_definition_type_syntax_TypeExpr);
			}
		};
		synthesizedAttributes[Init.silver_definition_type_syntax_lexicalTypeVariables__ON__silver_definition_type_syntax_TypeExprs] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return context.childDecorated(i_t).synthesized(Init.silver_definition_type_syntax_lexicalTypeVariables__ON__silver_definition_type_syntax_TypeExpr);
			}
		};
		synthesizedAttributes[Init.silver_definition_type_syntax_lexicalTyVarKinds__ON__silver_definition_type_syntax_TypeExprs] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return context.childDecorated(i_t).synthesized(Init.silver_definition_type_syntax_lexicalTyVarKinds__ON__silver_definition_type_syntax_TypeExpr);
			}
		};
		// Gives child t the same env this list node inherited; it evaluates to whatever env the
		// parent supplied.
		childInheritedAttributes[i_t][Init.silver_definition_env_env__ON__silver_definition_type_syntax_TypeExpr] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return context.inherited(Init.silver_definition_env_env__ON__silver_definition_type_syntax_TypeExprs);
			}
		};
	}

	public static PtypeListSingle reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert(annotationNames.length == annotationASTs.length);
		final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:type:syntax:TypeExprs");
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:type:syntax:typeListSingle AST.");
		}
		// Exactly one child AST is required.
		if(childASTs.length != 1) {
			throw new common.exceptions.SilverError("Production silver:definition:type:syntax:typeListSingle expected 1 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = {"core:location"};
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:definition:type:syntax:typeListSingle expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		Object c_t = null;
		try {
			// The child is reified against TypeExpr before the location annotation.
			c_t = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:type:syntax:TypeExpr"), childASTs[0]);
		} catch(common.exceptions.SilverException e) {
			// 1 is the expected child count and 0 is the child's index in childASTs.
			throw new common.exceptions.ChildReifyTraceException("silver:definition:type:syntax:typeListSingle", "t", 1, 0, e);
		}
		Object a_core_location = null;
		try {
			a_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:definition:type:syntax:typeListSingle", "core:location", e);
		}
		// Built only after both reifications succeed.
		return new PtypeListSingle(c_t, a_core_location);
	}

	/**
	 * One shared factory that builds nodes without reify's validation.
	 */
	public static final common.NodeFactory<NTypeExprs> factory = new Factory();

	public static final class Factory extends common.NodeFactory<NTypeExprs> {
		@Override
		public final NTypeExprs invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Reads children[0] and annotations[0] without checking array lengths; originCtx is
			// not used.
			return new PtypeListSingle(children[0], annotations[0]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// Gives the signature: one TypeExpr child producing TypeExprs, with one core:location
			// annotation.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:type:syntax:TypeExprs"), new common.TypeRep[] {new common.BaseTypeRep("silver:definition:type:syntax:TypeExpr")}, new String[] {"core:location"}, new common.TypeRep[] {new common.BaseTypeRep("core:Location")});
		}
		@Override
		public final String toString() {
			return "silver:definition:type:syntax:typeListSingle";
		}
	}
}
