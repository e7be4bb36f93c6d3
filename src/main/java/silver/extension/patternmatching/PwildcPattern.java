/*
 * Represents the wildcard pattern node. It has one underscore child and a location annotation, and
 * its attribute equations live in static Lazy tables indexed by attribute number.
 * initProductionAttributeDefinitions must fill those tables before decoration, because
 * getSynthesized only reads them. Nodes come from the constructor, from rtConstruct, from
 * Factory.invoke, or from reify after it checks the AST's shape. Unlike a variable pattern, it
 * reports no errors, binds no names and prints as "_".
 */
package silver.extension.patternmatching;

/**
 * The pattern _, which matches anything and binds nothing.
 */
public final class PwildcPattern extends NPattern {
	/**
	 * Index of the only child, the underscore token.
	 */
	public static final int i_u = 0;

	/**
	 * Declared class of each child in child-index order.
	 */
	public static final Class<?>[] childTypes = {silver.definition.core.TUnderScore_t.class};

	/**
	 * Number of local attributes, read from the counter in Init; it sizes the local tables.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_patternmatching_wildcPattern;
	public static final String[] occurs_local = new String[num_local_attrs];

	public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NPattern.num_inh_attrs];
	/**
	 * Synthesized equations shared by all wildcard nodes and indexed by Init's attribute numbers.
	 */
	public static final common.Lazy[] synthesizedAttributes = new common.Lazy[NPattern.num_syn_attrs];
	/**
	 * One row for the single child; that row stays null because the static block below sets
	 * nothing.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[1][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	static {
	}

	/**
	 * Holds either the child or an unevaluated value until getChild_u forces it.
	 */
	private Object child_u;
	public final silver.definition.core.TUnderScore_t getChild_u() {
		// Forces the stored value and writes it back, so the demand happens at most once per node.
		return (silver.definition.core.TUnderScore_t) (child_u = common.Util.demand(child_u));
	}

	/**
	 * The location goes to NPattern, and the child is stored unforced.
	 */
	public PwildcPattern(final Object c_u, final Object a_core_location) {
		super(a_core_location);
		this.child_u = c_u;
	}

	/**
	 * Builds the same node as the constructor.
	 */
	public static PwildcPattern rtConstruct(final core.NOriginInfo origin, final Object c_u, final Object a_core_location) {
		return new PwildcPattern(c_u, a_core_location);
	}

	@Override
	public Object getChild(final int index) {
		switch (index) {
		// Index 0 returns the forced child, and any other index returns null.
		case i_u: return getChild_u();
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
		// Returns the stored value without forcing it.
		case i_u: return child_u;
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
	public boolean hasForward() {
		// Nothing forwards, so evalForward below throws if it is ever called.
		return false;
	}

	@Override
	public common.Node evalForward(final common.DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:extension:patternmatching:wildcPattern erroneously claimed to forward");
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
		return "silver:extension:patternmatching:wildcPattern";
	}

	@Override
	public final common.TypeRep getType() {
		try {
			// The child's runtime type must unify with UnderScore_t. A SilverException raised
			// during the check is wrapped in a TraceException that names child 'u', and the result
			// is Pattern.
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:UnderScore_t"), common.Reflection.getType(getChild_u())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'u' of production 'silver:extension:patternmatching:wildcPattern'", e);
		}
		return new common.BaseTypeRep("silver:extension:patternmatching:Pattern");
	}

	static void initProductionAttributeDefinitions() {
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_extension_patternmatching_Pattern] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = new common.OriginContext(context.undecorate(), null);
			// The unparse is always "_", taken from no child.
			return new common.StringCatter("_");
		}};
		// Creates the errors collection only when the slot is empty, then sets this production's
		// base value on it.
		if (synthesizedAttributes[Init.silver_langutil_errors__ON__silver_extension_patternmatching_Pattern] == null)
			synthesizedAttributes[Init.silver_langutil_errors__ON__silver_extension_patternmatching_Pattern] = new silver.langutil.CAerrors(Init.silver_langutil_errors__ON__silver_extension_patternmatching_Pattern);
		((common.CollectionAttribute) synthesizedAttributes[Init.silver_langutil_errors__ON__silver_extension_patternmatching_Pattern]).setBase(new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = new common.OriginContext(context.undecorate(), null);
			// A wildcard contributes no errors of its own.
			return common.ConsCell.nil;
		}});
		synthesizedAttributes[Init.silver_extension_patternmatching_patternVars__ON__silver_extension_patternmatching_Pattern] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = new common.OriginContext(context.undecorate(), null);
			// Binds nothing, so this pattern contributes no variables.
			return common.ConsCell.nil;
		}};
		synthesizedAttributes[Init.silver_extension_patternmatching_patternIsVariable__ON__silver_extension_patternmatching_Pattern] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = new common.OriginContext(context.undecorate(), null);
			// Still true, as for a variable pattern; what tells the two apart is
			// patternVariableName, which is nothing here.
			return true;
		}};
		synthesizedAttributes[Init.silver_extension_patternmatching_patternVariableName__ON__silver_extension_patternmatching_Pattern] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = new common.OriginContext(context.undecorate(), null);
			// No name to report, unlike the just(name) of a variable pattern.
			return new core.Pnothing();
		}};
		synthesizedAttributes[Init.silver_extension_patternmatching_patternSubPatternList__ON__silver_extension_patternmatching_Pattern] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = new common.OriginContext(context.undecorate(), null);
			// No sub-patterns.
			return common.ConsCell.nil;
		}};
		synthesizedAttributes[Init.silver_extension_patternmatching_patternSortKey__ON__silver_extension_patternmatching_Pattern] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = new common.OriginContext(context.undecorate(), null);
			// Shares the "~var" key with the variable pattern, so both land in the same position
			// when sorted by this key.
			return new common.StringCatter("~var");
		}};

	}

	/**
	 * Checks, in order, that the requested type unifies with Pattern, that there is exactly one
	 * child AST and that the annotation names are exactly {core:location}. Each failure throws
	 * SilverError. It then reifies the child and the annotation.
	 */
	public static PwildcPattern reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:extension:patternmatching:Pattern");
		if (!common.TypeRep.unify(resultType, givenType))
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:patternmatching:wildcPattern AST.");
		if (childASTs.length != 1)
			throw new common.exceptions.SilverError("Production silver:extension:patternmatching:wildcPattern expected 1 child(ren), but got " + childASTs.length + ".");
		final String[] expectedAnnotationNames = {"core:location"};
		if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames))
			throw new common.exceptions.SilverError("Production silver:extension:patternmatching:wildcPattern expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		Object c_u = null;
		try {
			// Reifies the child as UnderScore_t; a failure is rethrown with the production and
			// child name "u".
			c_u = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:UnderScore_t"), childASTs[0]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:patternmatching:wildcPattern", "u", 1, 0, e);
		}
		Object a_core_location = null;
		try {
			// annotationASTs[0] is the core:location annotation checked above.
			a_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:extension:patternmatching:wildcPattern", "core:location", e);
		}
		return new PwildcPattern(c_u, a_core_location);
	}

	/**
	 * Shared factory that builds nodes from argument arrays.
	 */
	public static final common.NodeFactory<NPattern> factory = new Factory();

	public static final class Factory extends common.NodeFactory<NPattern> {
		@Override
		public final NPattern invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// children[0] is the underscore and annotations[0] is the location.
			return new PwildcPattern(children[0], annotations[0]);
		}

		@Override
		public final common.FunctionTypeRep getType() {
			// A function from UnderScore_t, with a core:location annotation of type Location, to
			// Pattern.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:extension:patternmatching:Pattern"), new common.TypeRep[] {new common.BaseTypeRep("silver:definition:core:UnderScore_t")}, new String[] {"core:location"}, new common.TypeRep[] {new common.BaseTypeRep("core:Location")});
		}

		@Override
		public final String toString() {
			return "silver:extension:patternmatching:wildcPattern";
		}
	}
}
