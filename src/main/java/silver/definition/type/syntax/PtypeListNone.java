/*
 * Represents the empty type list as a TypeExprs tree node with no children and only a location
 * annotation. Each synthesized attribute it defines is a constant. types, errors, freeVariables
 * and the two lexical variable attributes are empty lists, missingCount is zero and unparse is
 * empty text. When a typeListCons has this node as its tail, these constants are what the tail
 * contributes to the cons's results. Equations live in static arrays that every instance shares,
 * filled by initProductionAttributeDefinitions. reify accepts only an AST with no children and a
 * single location annotation.
 */
package silver.definition.type.syntax;

/**
 * The empty list of types.
 */
public final class PtypeListNone extends NTypeExprs {

	/**
	 * Empty, since the production has no children.
	 */
	public static final Class<?>[] childTypes = {};

	public static final int num_local_attrs = Init.count_local__ON__silver_definition_type_syntax_typeListNone;
	public static final String[] occurs_local = new String[num_local_attrs];

	public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NTypeExprs.num_inh_attrs];
	public static final common.Lazy[] synthesizedAttributes = new common.Lazy[NTypeExprs.num_syn_attrs];
	/**
	 * Zero length, so getChildInheritedAttributes throws ArrayIndexOutOfBoundsException for any
	 * key.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[0][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];

	public PtypeListNone(final Object a_core_location) {
		super(a_core_location);
	}

	/**
	 * The origin argument is ignored.
	 */
	public static PtypeListNone rtConstruct(final core.NOriginInfo origin, final Object a_core_location) {
		return new PtypeListNone(a_core_location);
	}

	@Override
	public Object getChild(final int index) {
		switch(index) {
		// Every index returns null, because there are no children.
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
		throw new common.exceptions.SilverInternalError("Production silver:definition:type:syntax:typeListNone erroneously claimed to forward");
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
		return "silver:definition:type:syntax:typeListNone";
	}

	@Override
	public final common.TypeRep getType() {
		// There are no children to check, so the type is returned directly.
		return new common.BaseTypeRep("silver:definition:type:syntax:TypeExprs");
	}

	static void initProductionAttributeDefinitions() {
		// Until this runs, these synthesized slots stay null for this production.
		synthesizedAttributes[Init.silver_definition_type_syntax_types__ON__silver_definition_type_syntax_TypeExprs] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// The shared empty list, so a cons whose tail is this node yields a types list
				// that ends after its head.
				return common.ConsCell.nil;
			}
		};
		synthesizedAttributes[Init.silver_definition_type_syntax_missingCount__ON__silver_definition_type_syntax_TypeExprs] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// Boxed to an Integer zero. A typeListCons whose tail is this node also reports 0,
				// since the cons takes its count from the tail.
				return 0;
			}
		};
		synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_type_syntax_TypeExprs] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return common.ConsCell.nil;
			}
		};
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_type_syntax_TypeExprs] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// Empty text for a list with no types.
				return new common.StringCatter("");
			}
		};
		synthesizedAttributes[Init.silver_definition_type_freeVariables__ON__silver_definition_type_syntax_TypeExprs] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// With no types there are no free variables.
				return common.ConsCell.nil;
			}
		};
		synthesizedAttributes[Init.silver_definition_type_syntax_lexicalTypeVariables__ON__silver_definition_type_syntax_TypeExprs] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return common.ConsCell.nil;
			}
		};
		synthesizedAttributes[Init.silver_definition_type_syntax_lexicalTyVarKinds__ON__silver_definition_type_syntax_TypeExprs] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return common.ConsCell.nil;
			}
		};
	}

	public static PtypeListNone reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert(annotationNames.length == annotationASTs.length);
		final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:type:syntax:TypeExprs");
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:type:syntax:typeListNone AST.");
		}
		// Any child AST at all is rejected.
		if(childASTs.length != 0) {
			throw new common.exceptions.SilverError("Production silver:definition:type:syntax:typeListNone expected 0 child(ren), but got " + childASTs.length + ".");
		}
		// The location annotation is still required even though there are no children.
		final String[] expectedAnnotationNames = {"core:location"};
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:definition:type:syntax:typeListNone expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		Object a_core_location = null;
		try {
			// annotationASTs[0] is the only AST reified for this production.
			a_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:definition:type:syntax:typeListNone", "core:location", e);
		}
		return new PtypeListNone(a_core_location);
	}

	public static final common.NodeFactory<NTypeExprs> factory = new Factory();

	public static final class Factory extends common.NodeFactory<NTypeExprs> {
		@Override
		public final NTypeExprs invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Only annotations[0] is read; children is ignored.
			return new PtypeListNone(annotations[0]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// The empty child type array matches zero children.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:type:syntax:TypeExprs"), new common.TypeRep[] {}, new String[] {"core:location"}, new common.TypeRep[] {new common.BaseTypeRep("core:Location")});
		}
		@Override
		public final String toString() {
			return "silver:definition:type:syntax:typeListNone";
		}
	}
}
