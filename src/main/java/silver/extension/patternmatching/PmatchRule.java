/*
 * Holds one rule in the form the case compiler works on: a list of decorated patterns still to be
 * matched, an optional condition, and the result expression, plus a location. The condition has
 * type `Maybe<Pair<Expr, Maybe<Pattern>>>`. Two synthesized attributes are defined. `headPattern`
 * gives the first pattern of the list. `isVarMatchRule` asks that first pattern whether it is a
 * variable, and is false for an empty list. `PmatchRule_c` creates these nodes for its
 * `matchRuleList`, and `reify` and `Factory` build them from reflected ASTs or child arrays.
 */
package silver.extension.patternmatching;

/**
 * A match rule as the case compiler sees it: the decorated patterns still to match, an optional guard and the result.
 */
public final class PmatchRule extends NAbstractMatchRule {
	public static final int i_pl = 0;
	public static final int i_cond = 1;
	public static final int i_e = 2;

	/**
	 * `pl` is a plain `ConsCell`, not a node type, and its elements are patterns that are already
	 * decorated.
	 */
	public static final Class<?>[] childTypes = {common.ConsCell.class, core.NMaybe.class, silver.definition.core.NExpr.class};

	public static final int num_local_attrs = Init.count_local__ON__silver_extension_patternmatching_matchRule;
	public static final String[] occurs_local = new String[num_local_attrs];

	public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NAbstractMatchRule.num_inh_attrs];
	public static final common.Lazy[] synthesizedAttributes = new common.Lazy[NAbstractMatchRule.num_syn_attrs];
	/**
	 * The static block below allocates no rows, so every entry stays null: this production defines
	 * no inherited attributes for its list, Maybe or Expr children.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[3][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	static {
	}

	/**
	 * Each child field keeps its argument as passed in until the getter demands it and caches the
	 * result back into the field.
	 */
	private Object child_pl;
	public final common.ConsCell getChild_pl() {
		return (common.ConsCell) (child_pl = common.Util.demand(child_pl));
	}
	private Object child_cond;
	public final core.NMaybe getChild_cond() {
		return (core.NMaybe) (child_cond = common.Util.demand(child_cond));
	}
	private Object child_e;
	public final silver.definition.core.NExpr getChild_e() {
		return (silver.definition.core.NExpr) (child_e = common.Util.demand(child_e));
	}

	/**
	 * The location goes to `NAbstractMatchRule`. The three children are stored undemanded.
	 */
	public PmatchRule(final Object c_pl, final Object c_cond, final Object c_e, final Object a_core_location) {
		super(a_core_location);
		this.child_pl = c_pl;
		this.child_cond = c_cond;
		this.child_e = c_e;
	}

	/**
	 * The `origin` argument is not used; this builds the same node as the constructor.
	 */
	public static PmatchRule rtConstruct(final core.NOriginInfo origin, final Object c_pl, final Object c_cond, final Object c_e, final Object a_core_location) {
		return new PmatchRule(c_pl, c_cond, c_e, a_core_location);
	}

	@Override
	public Object getChild(final int index) {
		// Indexes outside 0..2 yield null.
		switch (index) {
		case i_pl: return getChild_pl();
		case i_cond: return getChild_cond();
		case i_e: return getChild_e();
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
		case i_pl: return child_pl;
		case i_cond: return child_cond;
		case i_e: return child_e;
		default: return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 3;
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
		// There is no forward, so `evalForward` only throws.
		return false;
	}

	@Override
	public common.Node evalForward(final common.DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:extension:patternmatching:matchRule erroneously claimed to forward");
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
		return "silver:extension:patternmatching:matchRule";
	}

	@Override
	public final common.TypeRep getType() {
		try {
			// `pl` must unify with `[Decorated Pattern]`, a list of patterns that are already
			// decorated.
			if (!common.TypeRep.unify(new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.DecoratedTypeRep(new common.BaseTypeRep("silver:extension:patternmatching:Pattern"))), common.Reflection.getType(getChild_pl())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'pl' of production 'silver:extension:patternmatching:matchRule'", e);
		}
		try {
			// `cond` must unify with `Maybe<Pair<Expr, Maybe<Pattern>>>`, an optional guard
			// expression paired with an optional pattern.
			if (!common.TypeRep.unify(new common.AppTypeRep(new common.BaseTypeRep("core:Maybe"), new common.AppTypeRep(new common.AppTypeRep(new common.BaseTypeRep("core:Pair"), new common.BaseTypeRep("silver:definition:core:Expr")), new common.AppTypeRep(new common.BaseTypeRep("core:Maybe"), new common.BaseTypeRep("silver:extension:patternmatching:Pattern")))), common.Reflection.getType(getChild_cond())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'cond' of production 'silver:extension:patternmatching:matchRule'", e);
		}
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Expr"), common.Reflection.getType(getChild_e())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'e' of production 'silver:extension:patternmatching:matchRule'", e);
		}
		// Each check passed, so the node reports type `AbstractMatchRule`.
		return new common.BaseTypeRep("silver:extension:patternmatching:AbstractMatchRule");
	}

	/**
	 * Fills the shared synthesized table. It must run before these rules are evaluated.
	 */
	static void initProductionAttributeDefinitions() {
		// Reads `pl` with `childAsIs`, because its elements are already decorated patterns. Unlike
		// `isVarMatchRule`, it does not check `pl.nil()` first.
		synthesizedAttributes[Init.silver_extension_patternmatching_headPattern__ON__silver_extension_patternmatching_AbstractMatchRule] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = new common.OriginContext(context.undecorate(), null);
			return ((common.ConsCell) context.childAsIs(i_pl)).head();
		}};
		synthesizedAttributes[Init.silver_extension_patternmatching_isVarMatchRule__ON__silver_extension_patternmatching_AbstractMatchRule] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = new common.OriginContext(context.undecorate(), null);
			// The list is read as is, not decorated, since it is a `ConsCell` and not a node.
			final common.ConsCell pl = (common.ConsCell) context.childAsIs(i_pl);
			// For an empty list the result is FALSE, without touching `head`. Otherwise the head
			// is cast to `DecoratedNode`, as the `[Decorated Pattern]` type requires, and its
			// `patternIsVariable` value is returned unchanged.
			return pl.nil() ? Boolean.FALSE : ((common.DecoratedNode) pl.head()).synthesized(Init.silver_extension_patternmatching_patternIsVariable__ON__silver_extension_patternmatching_Pattern);
		}};

	}

	/**
	 * Checks the result type, then exactly three child ASTs, then the single annotation
	 * `core:location`. Only then does it reify `pl`, `cond`, `e` and the location in that order,
	 * each with the full type that `getType` checks.
	 */
	public static PmatchRule reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:extension:patternmatching:AbstractMatchRule");
		if (!common.TypeRep.unify(resultType, givenType))
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:patternmatching:matchRule AST.");
		if (childASTs.length != 3)
			throw new common.exceptions.SilverError("Production silver:extension:patternmatching:matchRule expected 3 child(ren), but got " + childASTs.length + ".");
		final String[] expectedAnnotationNames = {"core:location"};
		// `Arrays.equals` requires exactly one name, `core:location`, with no extras.
		if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames))
			throw new common.exceptions.SilverError("Production silver:extension:patternmatching:matchRule expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		Object c_pl = null;
		try {
			c_pl = common.Reflection.reify(rules, new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.DecoratedTypeRep(new common.BaseTypeRep("silver:extension:patternmatching:Pattern"))), childASTs[0]);
		} catch (final common.exceptions.SilverException e) {
			// The numbers give the child count (3) and the index of the failing child. `cond` and
			// `e` use 1 and 2.
			throw new common.exceptions.ChildReifyTraceException("silver:extension:patternmatching:matchRule", "pl", 3, 0, e);
		}
		Object c_cond = null;
		try {
			c_cond = common.Reflection.reify(rules, new common.AppTypeRep(new common.BaseTypeRep("core:Maybe"), new common.AppTypeRep(new common.AppTypeRep(new common.BaseTypeRep("core:Pair"), new common.BaseTypeRep("silver:definition:core:Expr")), new common.AppTypeRep(new common.BaseTypeRep("core:Maybe"), new common.BaseTypeRep("silver:extension:patternmatching:Pattern")))), childASTs[1]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:patternmatching:matchRule", "cond", 3, 1, e);
		}
		Object c_e = null;
		try {
			c_e = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Expr"), childASTs[2]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:patternmatching:matchRule", "e", 3, 2, e);
		}
		Object a_core_location = null;
		try {
			a_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:extension:patternmatching:matchRule", "core:location", e);
		}
		return new PmatchRule(c_pl, c_cond, c_e, a_core_location);
	}

	/**
	 * A single shared factory instance, used to build this production generically from arrays.
	 */
	public static final common.NodeFactory<NAbstractMatchRule> factory = new Factory();

	public static final class Factory extends common.NodeFactory<NAbstractMatchRule> {
		@Override
		public final NAbstractMatchRule invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// `children` must be ordered `pl`, `cond`, `e`, and `annotations[0]` is the location.
			// `originCtx` is not used.
			return new PmatchRule(children[0], children[1], children[2], annotations[0]);
		}

		@Override
		public final common.FunctionTypeRep getType() {
			// The same child types as `getType`, with result `AbstractMatchRule` and one
			// `core:location` annotation.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:extension:patternmatching:AbstractMatchRule"), new common.TypeRep[] {new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.DecoratedTypeRep(new common.BaseTypeRep("silver:extension:patternmatching:Pattern"))), new common.AppTypeRep(new common.BaseTypeRep("core:Maybe"), new common.AppTypeRep(new common.AppTypeRep(new common.BaseTypeRep("core:Pair"), new common.BaseTypeRep("silver:definition:core:Expr")), new common.AppTypeRep(new common.BaseTypeRep("core:Maybe"), new common.BaseTypeRep("silver:extension:patternmatching:Pattern")))), new common.BaseTypeRep("silver:definition:core:Expr")}, new String[] {"core:location"}, new common.TypeRep[] {new common.BaseTypeRep("core:Location")});
		}

		@Override
		public final String toString() {
			return "silver:extension:patternmatching:matchRule";
		}
	}
}
