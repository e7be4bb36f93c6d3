/*
 * Represents a variable pattern in the tree. Each node has one child, a Name, and a location
 * annotation. Its attribute equations live in static Lazy tables indexed by attribute number.
 * initProductionAttributeDefinitions must run before any node is decorated, because getSynthesized
 * only reads the slots that method fills. Nodes come from the constructor, from rtConstruct, from
 * Factory.invoke using arrays of children and annotations, or from reify after it checks an AST's
 * shape. The child may be stored unevaluated and is forced on first use by getChild_v.
 */
package silver.extension.patternmatching;

/**
 * A pattern that binds the scrutinee to the name v.
 */
public final class PvarPattern extends NPattern {
	/**
	 * Index of the only child, used as the key into childInheritedAttributes and by getChild,
	 * getChildLazy and childDecorated.
	 */
	public static final int i_v = 0;

	/**
	 * Declared class of each child in child-index order, with one entry for the Name child.
	 */
	public static final Class<?>[] childTypes = {silver.definition.core.NName.class};

	/**
	 * Number of local attributes, read from the counter kept in Init; it sizes the local tables
	 * below.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_patternmatching_varPattern;
	/**
	 * Local attribute names by local index, returned by getNameOfLocalAttr; each entry starts as
	 * null.
	 */
	public static final String[] occurs_local = new String[num_local_attrs];

	public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NPattern.num_inh_attrs];
	/**
	 * One Lazy equation per synthesized attribute of Pattern, indexed by Init's attribute numbers,
	 * filled by initProductionAttributeDefinitions and shared by every node of this production.
	 */
	public static final common.Lazy[] synthesizedAttributes = new common.Lazy[NPattern.num_syn_attrs];
	/**
	 * For each child, the equations for that child's inherited attributes; there is one row
	 * because there is one child.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[1][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	/**
	 * For each local attribute, its inherited-attribute equations; every row starts as null.
	 */
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	static {
		// Sizes the Name child's row to NName's inherited-attribute count so that equations can be
		// stored by that attribute's index.
		childInheritedAttributes[i_v] = new common.Lazy[silver.definition.core.NName.num_inh_attrs];
	}

	/**
	 * Holds either the child or an unevaluated value; getChild_v replaces it with the forced
	 * result.
	 */
	private Object child_v;
	public final silver.definition.core.NName getChild_v() {
		// Forces the stored value with Util.demand and writes the result back, so later calls, and
		// getChildLazy, see the evaluated child.
		return (silver.definition.core.NName) (child_v = common.Util.demand(child_v));
	}

	/**
	 * The location annotation goes to the NPattern constructor, and the child is stored as given
	 * without being forced.
	 */
	public PvarPattern(final Object c_v, final Object a_core_location) {
		super(a_core_location);
		this.child_v = c_v;
	}

	/**
	 * Builds the same node as the constructor from the child and the location.
	 */
	public static PvarPattern rtConstruct(final core.NOriginInfo origin, final Object c_v, final Object a_core_location) {
		return new PvarPattern(c_v, a_core_location);
	}

	@Override
	public Object getChild(final int index) {
		// Index 0 returns the forced child, and any other index returns null instead of throwing.
		switch (index) {
		case i_v: return getChild_v();
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		// Same as getChild, except the stored value is returned without being forced.
		switch (index) {
		case i_v: return child_v;
		default: return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 1;
	}

	@Override
	public common.Lazy getSynthesized(final int index) {
		// Reads the shared equation table; a slot stays null until
		// initProductionAttributeDefinitions sets it.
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
		// All attributes are defined directly and nothing forwards, so evalForward below is not
		// meant to be reached and throws SilverInternalError if it is.
		return false;
	}

	@Override
	public common.Node evalForward(final common.DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:extension:patternmatching:varPattern erroneously claimed to forward");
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
		return "silver:extension:patternmatching:varPattern";
	}

	@Override
	public final common.TypeRep getType() {
		// Checks that the child's runtime type unifies with Name. A mismatch throws
		// SilverInternalError, and a SilverException raised during the check is wrapped in a
		// TraceException that names child 'v'. When the check passes, the result is Pattern.
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Name"), common.Reflection.getType(getChild_v())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'v' of production 'silver:extension:patternmatching:varPattern'", e);
		}
		return new common.BaseTypeRep("silver:extension:patternmatching:Pattern");
	}

	static void initProductionAttributeDefinitions() {
		// The unparse is the child's name string itself, so pattern x unparses to x.
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_extension_patternmatching_Pattern] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = new common.OriginContext(context.undecorate(), null);
			return ((common.StringCatter) context.childDecorated(i_v).synthesized(silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_Name));
		}};
		// The errors slot holds a collection attribute. It is created only when the slot is empty,
		// so an object already there is kept, and then this production's base value is set on it.
		if (synthesizedAttributes[Init.silver_langutil_errors__ON__silver_extension_patternmatching_Pattern] == null)
			synthesizedAttributes[Init.silver_langutil_errors__ON__silver_extension_patternmatching_Pattern] = new silver.langutil.CAerrors(Init.silver_langutil_errors__ON__silver_extension_patternmatching_Pattern);
		((common.CollectionAttribute) synthesizedAttributes[Init.silver_langutil_errors__ON__silver_extension_patternmatching_Pattern]).setBase(new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = new common.OriginContext(context.undecorate(), null);
			// A name may be bound only once among the patterns of one rule.
			final String n = ((common.StringCatter) context.childDecorated(i_v).synthesized(silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_Name)).toString();
			// Walks the inherited patternVarEnv list and compares each entry's string form with
			// this name. The first match returns a one-element error list, so this equation yields
			// at most one error. For example, env [y, x] with name x gives one error, "Duplicate
			// pattern variable x"; an empty env or no match gives nil.
			for (common.ConsCell c = (common.ConsCell) context.inherited(Init.silver_extension_patternmatching_patternVarEnv__ON__silver_extension_patternmatching_Pattern); !c.nil(); c = c.tail()) {
				if (c.head().toString().equals(n)) {
					// The error location is a thunk, so the Name child's location annotation is
					// read only when the error is used.
					return new common.ConsCell(new silver.langutil.Perr(originCtx.makeNewConstructionOrigin(true), new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() { return ((silver.definition.core.NName) context.childDecorated(i_v).undecorate()).getAnno_core_location(); } }),
						new common.StringCatter("Duplicate pattern variable " + n)), common.ConsCell.nil);
				}
			}
			return common.ConsCell.nil;
		}});
		// patternVars is a one-element list holding the child's name, which is left lazy.
		synthesizedAttributes[Init.silver_extension_patternmatching_patternVars__ON__silver_extension_patternmatching_Pattern] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = new common.OriginContext(context.undecorate(), null);
			return new common.ConsCell(context.childDecoratedSynthesizedLazy(i_v, silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_Name), common.ConsCell.nil);
		}};
		synthesizedAttributes[Init.silver_extension_patternmatching_patternIsVariable__ON__silver_extension_patternmatching_Pattern] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = new common.OriginContext(context.undecorate(), null);
			return true;
		}};
		// Wraps the lazy name in just, so pattern x gives just(x).
		synthesizedAttributes[Init.silver_extension_patternmatching_patternVariableName__ON__silver_extension_patternmatching_Pattern] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = new common.OriginContext(context.undecorate(), null);
			return new core.Pjust(context.childDecoratedSynthesizedLazy(i_v, silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_Name));
		}};
		// A variable pattern has no sub-patterns.
		synthesizedAttributes[Init.silver_extension_patternmatching_patternSubPatternList__ON__silver_extension_patternmatching_Pattern] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = new common.OriginContext(context.undecorate(), null);
			return common.ConsCell.nil;
		}};
		// The wildcard pattern gets the same key, "~var", so the two compare equal wherever this
		// key is used for ordering.
		synthesizedAttributes[Init.silver_extension_patternmatching_patternSortKey__ON__silver_extension_patternmatching_Pattern] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = new common.OriginContext(context.undecorate(), null);
			return new common.StringCatter("~var");
		}};

	}

	/**
	 * Rebuilds a node from AST pieces after three checks, in order. The requested type must unify
	 * with Pattern, there must be exactly one child AST, and the annotation names must equal
	 * {core:location} exactly. Each failure throws SilverError; for example, two child ASTs give
	 * "expected 1 child(ren), but got 2."
	 */
	public static PvarPattern reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:extension:patternmatching:Pattern");
		if (!common.TypeRep.unify(resultType, givenType))
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:patternmatching:varPattern AST.");
		if (childASTs.length != 1)
			throw new common.exceptions.SilverError("Production silver:extension:patternmatching:varPattern expected 1 child(ren), but got " + childASTs.length + ".");
		final String[] expectedAnnotationNames = {"core:location"};
		if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames))
			throw new common.exceptions.SilverError("Production silver:extension:patternmatching:varPattern expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		Object c_v = null;
		try {
			// Reifies the child as a Name; a failure is rethrown with the production and child
			// name attached.
			c_v = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Name"), childASTs[0]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:patternmatching:varPattern", "v", 1, 0, e);
		}
		Object a_core_location = null;
		try {
			// annotationASTs[0] is the core:location annotation, whose name was checked above.
			a_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:extension:patternmatching:varPattern", "core:location", e);
		}
		return new PvarPattern(c_v, a_core_location);
	}

	/**
	 * Shared factory that builds nodes from argument arrays.
	 */
	public static final common.NodeFactory<NPattern> factory = new Factory();

	public static final class Factory extends common.NodeFactory<NPattern> {
		@Override
		public final NPattern invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// children[0] is the Name and annotations[0] is the location.
			return new PvarPattern(children[0], annotations[0]);
		}

		@Override
		public final common.FunctionTypeRep getType() {
			// Describes the production as a function from Name, with a core:location annotation of
			// type Location, to Pattern.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:extension:patternmatching:Pattern"), new common.TypeRep[] {new common.BaseTypeRep("silver:definition:core:Name")}, new String[] {"core:location"}, new common.TypeRep[] {new common.BaseTypeRep("core:Location")});
		}

		@Override
		public final String toString() {
			return "silver:extension:patternmatching:varPattern";
		}
	}
}
