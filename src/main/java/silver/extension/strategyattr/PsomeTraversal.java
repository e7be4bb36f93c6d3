/*
 * Node class for the someTraversal production of StrategyExpr, holding one child strategy s plus
 * the location and genName annotations. The attribute equations live in static Lazy tables that
 * every instance shares. initProductionAttributeDefinitions fills those tables, and the accessor
 * overrides only index into them. The child is stored unevaluated and forced on first getChild_s.
 * A node can come from the constructor, rtConstruct, the Factory or reify, and reify checks an
 * AST's shape before building one.
 */
package silver.extension.strategyattr;

/**
 * The strategy some(s): s applied to each child on which it occurs.
 */
public final class PsomeTraversal extends NStrategyExpr {
	/**
	 * Index of the only child. It is the key for getChild, getChildLazy and the
	 * childInheritedAttributes row.
	 */
	public static final int i_s = 0;

	public static final Class<?>[] childTypes = {NStrategyExpr.class};

	/**
	 * Sizes the three local-attribute tables below and is what getNumberOfLocalAttrs reports.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_strategyattr_someTraversal;
	/**
	 * Indexed by local attribute number and read by getNameOfLocalAttr.
	 */
	public static final String[] occurs_local = new String[num_local_attrs];

	/**
	 * These tables are static, so an equation stored once by initProductionAttributeDefinitions
	 * applies to every someTraversal node. Slots are indexed by the attribute numbers in Init.
	 */
	public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NStrategyExpr.num_inh_attrs];
	public static final common.Lazy[] synthesizedAttributes = new common.Lazy[NStrategyExpr.num_syn_attrs];
	/**
	 * One row per child, each row indexed by inherited attribute number. The row itself is
	 * allocated in the static block.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[1][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	static {
		// The row must exist before initProductionAttributeDefinitions stores the child's
		// outerAttr equation into it. Without it that store would fail with a
		// NullPointerException.
		childInheritedAttributes[i_s] = new common.Lazy[NStrategyExpr.num_inh_attrs];
	}

	/**
	 * Holds either the child node or a not-yet-evaluated value.
	 */
	private Object child_s;
	public final NStrategyExpr getChild_s() {
		// Writing the demanded result back means later calls return the cached node without
		// re-evaluating it.
		return (NStrategyExpr) (child_s = common.Util.demand(child_s));
	}

	/**
	 * Annotations go to the superclass, while the child is kept as given and not evaluated here.
	 */
	public PsomeTraversal(final Object c_s, final Object a_core_location, final Object a_silver_extension_strategyattr_genName) {
		super(a_core_location, a_silver_extension_strategyattr_genName);
		this.child_s = c_s;
	}

	/**
	 * The origin argument is not used; the result is the same as calling the constructor.
	 */
	public static PsomeTraversal rtConstruct(final core.NOriginInfo origin, final Object c_s, final Object a_core_location, final Object a_silver_extension_strategyattr_genName) {
		return new PsomeTraversal(c_s, a_core_location, a_silver_extension_strategyattr_genName);
	}

	@Override
	public Object getChild(final int index) {
		// Only index 0 exists; any other index yields null rather than an exception.
		switch (index) {
		case i_s: return getChild_s();
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
		// Unlike getChild, this returns the stored value without forcing it, so callers may
		// receive an unevaluated child.
		case i_s: return child_s;
		default: return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 1;
	}

	@Override
	public common.Lazy getSynthesized(final int index) {
		// Returns null for any attribute that has no equation installed for this production.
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
		// Because this is false, evalForward below throws if it is ever called.
		return false;
	}

	@Override
	public common.Node evalForward(final common.DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:extension:strategyattr:someTraversal erroneously claimed to forward");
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
		return "silver:extension:strategyattr:someTraversal";
	}

	@Override
	public final common.TypeRep getType() {
		try {
			// Calling getChild_s forces the child, and its runtime type must unify with
			// StrategyExpr. A failure is rethrown as a TraceException naming child 's'.
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr"), common.Reflection.getType(getChild_s())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 's' of production 'silver:extension:strategyattr:someTraversal'", e);
		}
		return new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr");
	}

	static void initProductionAttributeDefinitions() {
		// Decorates the child and wraps its unparse string. For example, a child unparsing to "id"
		// gives "some(id)".
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_extension_strategyattr_StrategyExpr] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = new common.OriginContext(context.undecorate(), null);
			return new common.StringCatter("some(" + ((common.StringCatter) context.childDecorated(i_s).synthesized(Init.silver_langutil_unparse__ON__silver_extension_strategyattr_StrategyExpr)) + ")");
		}};
		// A collection attribute slot may already hold an object created by another contributor,
		// so one is created only when the slot is empty. Either way it exists before the cast and
		// setBase below.
		if (synthesizedAttributes[Init.silver_extension_strategyattr_liftedStrategies__ON__silver_extension_strategyattr_StrategyExpr] == null)
			synthesizedAttributes[Init.silver_extension_strategyattr_liftedStrategies__ON__silver_extension_strategyattr_StrategyExpr] = new CAliftedStrategies(Init.silver_extension_strategyattr_liftedStrategies__ON__silver_extension_strategyattr_StrategyExpr);
		((common.CollectionAttribute) synthesizedAttributes[Init.silver_extension_strategyattr_liftedStrategies__ON__silver_extension_strategyattr_StrategyExpr]).setBase(new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = new common.OriginContext(context.undecorate(), null);
			// Lifts the child with the suffix "_some_arg". The partialTranslation equation uses
			// the same index and suffix with liftName.
			return Psequence.lift(context, i_s, "_some_arg");
		}});
		// Gives the child an outerAttr of nothing.
		childInheritedAttributes[i_s][Init.silver_extension_strategyattr_outerAttr__ON__silver_extension_strategyattr_StrategyExpr] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = new common.OriginContext(context.undecorate(), null);
			return new core.Pnothing();
		}};
		// This production is never total: the equation returns false regardless of the child.
		synthesizedAttributes[Init.silver_extension_strategyattr_isTotal__ON__silver_extension_strategyattr_StrategyExpr] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = new common.OriginContext(context.undecorate(), null);
			return false;
		}};
		synthesizedAttributes[Init.silver_extension_strategyattr_totalTranslation__ON__silver_extension_strategyattr_StrategyExpr] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = new common.OriginContext(context.undecorate(), null);
			// Total translation is derived generically from the node by Psequence.asTotal.
			return Psequence.asTotal(context);
		}};
		synthesizedAttributes[Init.silver_extension_strategyattr_partialTranslation__ON__silver_extension_strategyattr_StrategyExpr] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = new common.OriginContext(context.undecorate(), null);
			// Same child index and suffix as the lift call above, so the name refers to the
			// strategy lifted there.
			final common.StringCatter sName = Psequence.liftName(context, i_s, "_some_arg");
			return Psequence.traverse(context, sName, false, true, true);
		}};

	}

	/**
	 * Checks run in a fixed order. First the result type must unify with StrategyExpr, then
	 * exactly one child AST is required, then the annotation names must match. Only after that are
	 * the child and the two annotations reified, each failure wrapped with the production and the
	 * child or annotation name.
	 */
	public static PsomeTraversal reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		// Only checked when Java assertions are enabled.
		assert annotationNames.length == annotationASTs.length;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr");
		if (!common.TypeRep.unify(resultType, givenType))
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:strategyattr:someTraversal AST.");
		if (childASTs.length != 1)
			throw new common.exceptions.SilverError("Production silver:extension:strategyattr:someTraversal expected 1 child(ren), but got " + childASTs.length + ".");
		final String[] expectedAnnotationNames = {"core:location", "silver:extension:strategyattr:genName"};
		// Arrays.equals is order-sensitive. Names given as genName then location are rejected even
		// though both are present.
		if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames))
			throw new common.exceptions.SilverError("Production silver:extension:strategyattr:someTraversal expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		Object c_s = null;
		try {
			// The child AST must reify to a StrategyExpr.
			c_s = common.Reflection.reify(rules, new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr"), childASTs[0]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:strategyattr:someTraversal", "s", 1, 0, e);
		}
		Object a_core_location = null;
		try {
			a_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:extension:strategyattr:someTraversal", "core:location", e);
		}
		Object a_silver_extension_strategyattr_genName = null;
		try {
			a_silver_extension_strategyattr_genName = common.Reflection.reify(rules, new common.BaseTypeRep("String"), annotationASTs[1]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:extension:strategyattr:someTraversal", "silver:extension:strategyattr:genName", e);
		}
		return new PsomeTraversal(c_s, a_core_location, a_silver_extension_strategyattr_genName);
	}

	/**
	 * A single shared factory instance for building this production generically.
	 */
	public static final common.NodeFactory<NStrategyExpr> factory = new Factory();

	public static final class Factory extends common.NodeFactory<NStrategyExpr> {
		@Override
		public final NStrategyExpr invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Position matters: children[0] is s, annotations[0] is location and annotations[1] is
			// genName, the same order getType lists.
			return new PsomeTraversal(children[0], annotations[0], annotations[1]);
		}

		@Override
		public final common.FunctionTypeRep getType() {
			// Describes the production as a function from one StrategyExpr to StrategyExpr, with
			// the named annotations core:Location and String.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr"), new common.TypeRep[] {new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr")}, new String[] {"core:location", "silver:extension:strategyattr:genName"}, new common.TypeRep[] {new common.BaseTypeRep("core:Location"), new common.BaseTypeRep("String")});
		}

		@Override
		public final String toString() {
			return "silver:extension:strategyattr:someTraversal";
		}
	}
}
