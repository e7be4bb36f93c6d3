/*
 * A type-expression tree node that names a type variable: it holds one lazily forced identifier
 * terminal and a location annotation. Its attribute tables are static arrays shared by all
 * instances, and the node getters index into them. initProductionAttributeDefinitions fills the
 * typerep, unparse, lexicalTypeVariables, errors and freeVariables slots. typerep and errors each
 * look the name up in the inherited env: a miss gives an error type and one error message, and
 * freeVariables is read from the typerep. reify and the Factory build nodes from a reflected AST
 * or from child and annotation arrays.
 */
package silver.definition.type.syntax;

/**
 * A type variable, by name.
 */
public final class PtypeVariableTypeExpr extends NTypeExpr {

	/**
	 * Position of the tv child in getChild, getChildLazy and the child tables; reify also reads
	 * childASTs at this position 0.
	 */
	public static final int i_tv = 0;
	/**
	 * Java class of each child, in child order; the single entry is the lower-case identifier
	 * terminal.
	 */
	public static final Class<?>[] childTypes = {silver.definition.core.TIdLower_t.class};

	/**
	 * Read from the grammar's Init counter when this class initializes, so the counter must be
	 * final by then because every local table below is sized by it.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_type_syntax_typeVariableTypeExpr;
	public static final String[] occurs_local = new String[num_local_attrs];

	/**
	 * These tables are shared by every instance of this production; entries never assigned stay
	 * null, and the getters below return them as they are.
	 */
	public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NTypeExpr.num_inh_attrs];
	public static final common.Lazy[] synthesizedAttributes = new common.Lazy[NTypeExpr.num_syn_attrs];
	/**
	 * One row per child; no array is stored in the tv row here.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[1][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	/**
	 * Holds the child as it was passed in, possibly unevaluated, until getChild_tv forces it.
	 */
	private Object child_tv;

	public PtypeVariableTypeExpr(final Object c_tv, final Object a_core_location) {
		super(a_core_location);
		this.child_tv = c_tv;
	}

	/**
	 * Takes an origin but builds the node just as the constructor does, without it.
	 */
	public static PtypeVariableTypeExpr rtConstruct(final core.NOriginInfo origin, final Object c_tv, final Object a_core_location) {
		return new PtypeVariableTypeExpr(c_tv, a_core_location);
	}

	public final silver.definition.core.TIdLower_t getChild_tv() {
		// Demands the stored value and writes the result back, so later calls return the forced
		// terminal without evaluating it again.
		return (silver.definition.core.TIdLower_t) (this.child_tv = common.Util.demand(this.child_tv));
	}

	@Override
	public Object getChild(final int index) {
		switch(index) {
		// Forces the child, whereas getChildLazy hands back the stored value unforced.
		case i_tv: return getChild_tv();
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch(index) {
		// Returns the field as stored, which stays unforced until getChild_tv has run once.
		case i_tv: return child_tv;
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
		// Always false, so evalForward is not expected to be reached, and it throws if it is
		// called.
		return false;
	}

	@Override
	public final common.Node evalForward(final common.DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:definition:type:syntax:typeVariableTypeExpr erroneously claimed to forward");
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
		return "silver:definition:type:syntax:typeVariableTypeExpr";
	}

	@Override
	public final common.TypeRep getType() {
		try {
			// Forces the child and requires its runtime type to unify with IdLower_t; a
			// SilverException raised in the check is rethrown wrapped, naming the child and the
			// production.
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:IdLower_t"), common.Reflection.getType(getChild_tv()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'tv' of production 'silver:definition:type:syntax:typeVariableTypeExpr'", e);
		}
		return new common.BaseTypeRep("silver:definition:type:syntax:TypeExpr");
	}

	/**
	 * Fills the shared synthesizedAttributes table, and until it has run getSynthesized returns
	 * null for every slot. Each Lazy reads the child through context.childAsIs rather than the
	 * instance field.
	 */
	static void initProductionAttributeDefinitions() {
		// typerep: resolves the name through the inherited env.
		synthesizedAttributes[Init.silver_definition_type_typerep__ON__silver_definition_type_syntax_TypeExpr] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// The type variable the environment binds to this name.
				final common.ConsCell dcls = silver.definition.env.PgetTypeDcl.invoke(originCtx, ((common.Terminal) context.childAsIs(i_tv)).lexeme, context.contextInheritedLazy(Init.silver_definition_env_env__ON__silver_definition_type_syntax_TypeExpr));
				// When no declaration is found the result is an error type rather than an
				// exception, and the errors attribute reports the undeclared name.
				if (dcls.nil()) {
					return new silver.definition.type.PerrorType();
				}
				// Only the first declaration is used, and its type scheme is decorated with no
				// inherited attributes so its typerep can be read.
				final silver.definition.type.NPolyType ts = (silver.definition.type.NPolyType) ((silver.definition.env.NDclInfo) dcls.head()).decorate(context, (common.Lazy[]) null).synthesized(silver.definition.env.Init.silver_definition_env_typeScheme__ON__silver_definition_env_DclInfo);
				return ts.decorate(context, (common.Lazy[]) null).synthesized(silver.definition.type.Init.silver_definition_type_typerep__ON__silver_definition_type_PolyType);
			}
		};
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_type_syntax_TypeExpr] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// The lexeme is returned unchanged, so a tv of "a" unparses to "a".
				return ((common.Terminal) context.childAsIs(i_tv)).lexeme;
			}
		};
		synthesizedAttributes[Init.silver_definition_type_syntax_lexicalTypeVariables__ON__silver_definition_type_syntax_TypeExpr] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// Returns a one-element list holding the name, so "a" gives ["a"].
				return new common.ConsCell(((common.Terminal) context.childAsIs(i_tv)).lexeme, common.ConsCell.nil);
			}
		};
		synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_type_syntax_TypeExpr] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				final common.StringCatter n = ((common.Terminal) context.childAsIs(i_tv)).lexeme;
				// Repeats the same env lookup that typerep makes, so the two attributes agree on
				// whether the name is declared.
				if (silver.definition.env.PgetTypeDcl.invoke(originCtx, n, context.contextInheritedLazy(Init.silver_definition_env_env__ON__silver_definition_type_syntax_TypeExpr)).nil()) {
					// For a name "b" missing from env, this yields one message, "Undeclared type
					// variable 'b'", placed at the node's location annotation.
					return new common.ConsCell(new silver.langutil.Perr(new common.OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true), ((NTypeExpr) context.undecorate()).getAnno_core_location(), new common.StringCatter("Undeclared type variable '" + n + "'")), common.ConsCell.nil);
				}
				// A declared name gives an empty error list.
				return common.ConsCell.nil;
			}
		};
		synthesizedAttributes[Init.silver_definition_type_freeVariables__ON__silver_definition_type_syntax_TypeExpr] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// Reads this node's own typerep and takes that Type's free variables, so an
				// undeclared name yields whatever the error type reports.
				return ((silver.definition.type.NType) context.synthesized(Init.silver_definition_type_typerep__ON__silver_definition_type_syntax_TypeExpr)).decorate(context, (common.Lazy[]) null).synthesized(silver.definition.type.Init.silver_definition_type_freeVariables__ON__silver_definition_type_Type);
			}
		};
	}

	/**
	 * Rebuilds the node from a reflected AST. The checks run in order (result type, child count,
	 * then annotation names), and each failure throws SilverError before any child is reified.
	 */
	public static PtypeVariableTypeExpr reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		// This is checked only when assertions are enabled.
		assert(annotationNames.length == annotationASTs.length);
		final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:type:syntax:TypeExpr");
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:type:syntax:typeVariableTypeExpr AST.");
		}
		if(childASTs.length != 1) {
			throw new common.exceptions.SilverError("Production silver:definition:type:syntax:typeVariableTypeExpr expected 1 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = {"core:location"};
		// Arrays.equals needs the same length and order, so any array other than exactly
		// {"core:location"}, including an empty one, is rejected.
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:definition:type:syntax:typeVariableTypeExpr expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		Object c_tv = null;
		try {
			// Reifies the single child as IdLower_t; a failure is wrapped with the production, the
			// child name, child count 1 and index 0.
			c_tv = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:IdLower_t"), childASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:type:syntax:typeVariableTypeExpr", "tv", 1, 0, e);
		}
		Object a_core_location = null;
		try {
			// Index 0 is the position that the name check above required for core:location.
			a_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:definition:type:syntax:typeVariableTypeExpr", "core:location", e);
		}
		return new PtypeVariableTypeExpr(c_tv, a_core_location);
	}

	/**
	 * A single shared factory for building this production generically.
	 */
	public static final common.NodeFactory<NTypeExpr> factory = new Factory();

	public static final class Factory extends common.NodeFactory<NTypeExpr> {
		@Override
		public final NTypeExpr invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Takes the child and the location from position 0 of each array, in the order that
			// getType declares.
			return new PtypeVariableTypeExpr(children[0], annotations[0]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// Describes the constructor as a function from one IdLower_t child, with a
			// core:location annotation of type Location, to TypeExpr.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:type:syntax:TypeExpr"), new common.TypeRep[] {new common.BaseTypeRep("silver:definition:core:IdLower_t")}, new String[] {"core:location"}, new common.TypeRep[] {new common.BaseTypeRep("core:Location")});
		}
		@Override
		public final String toString() {
			return "silver:definition:type:syntax:typeVariableTypeExpr";
		}
	}
}
