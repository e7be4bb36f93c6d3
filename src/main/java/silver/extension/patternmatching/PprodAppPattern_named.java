/*
 * Models a constructor pattern that has both positional and named sub-patterns, as a six-child
 * node: name, left paren, positional pattern list, comma, named pattern list, right paren. This is
 * also the node that the positional-only pattern forwards to, supplying an empty named list. It
 * does not forward itself: hasForward returns false and evalForward throws.
 * initProductionAttributeDefinitions installs the equations for unparse, errors (which adds an
 * arity check on the positional patterns), the pattern-variable environments passed to both lists,
 * the bound variables, the sub-pattern list and the sort key. Variable scope flows left to right:
 * the positional list sees the enclosing environment, and the named list also sees the variables
 * the positional list binds.
 */
package silver.extension.patternmatching;

/**
 * A constructor pattern with positional and named sub-patterns.
 */
public final class PprodAppPattern_named extends NPattern {
	/**
	 * Child positions. Every table lookup and every childDecorated call in the equations depends
	 * on these staying 0 to 5 in this order.
	 */
	public static final int i_prod = 0;
	public static final int i_lp = 1;
	public static final int i_ps = 2;
	public static final int i_comma = 3;
	public static final int i_nps = 4;
	public static final int i_rp = 5;

	/**
	 * Runtime classes of the children, in the same order as the index constants.
	 */
	public static final Class<?>[] childTypes = {silver.definition.core.NQName.class, silver.definition.core.TLParen_t.class, NPatternList.class, silver.definition.core.TComma_t.class, NNamedPatternList.class, silver.definition.core.TRParen_t.class};

	/**
	 * The local attribute count comes from Init and sizes occurs_local and both local tables.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_patternmatching_prodAppPattern_named;
	public static final String[] occurs_local = new String[num_local_attrs];

	/**
	 * These tables are static and shared by every instance, and initProductionAttributeDefinitions
	 * fills them. Slots with no equation remain null.
	 */
	public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NPattern.num_inh_attrs];
	public static final common.Lazy[] synthesizedAttributes = new common.Lazy[NPattern.num_syn_attrs];
	/**
	 * The outer length of 6 matches the child count. Only the prod, ps and nps children get inner
	 * arrays, so the token slots lp, comma and rp return null from getChildInheritedAttributes.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[6][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	static {
		childInheritedAttributes[i_prod] = new common.Lazy[silver.definition.core.NQName.num_inh_attrs];
		childInheritedAttributes[i_ps] = new common.Lazy[NPatternList.num_inh_attrs];
		childInheritedAttributes[i_nps] = new common.Lazy[NNamedPatternList.num_inh_attrs];
	}

	/**
	 * Each child field starts as whatever was passed in, which may be unevaluated. The getter
	 * forces it with demand and stores the result back.
	 */
	private Object child_prod;
	public final silver.definition.core.NQName getChild_prod() {
		return (silver.definition.core.NQName) (child_prod = common.Util.demand(child_prod));
	}
	private Object child_lp;
	public final silver.definition.core.TLParen_t getChild_lp() {
		return (silver.definition.core.TLParen_t) (child_lp = common.Util.demand(child_lp));
	}
	private Object child_ps;
	public final NPatternList getChild_ps() {
		return (NPatternList) (child_ps = common.Util.demand(child_ps));
	}
	private Object child_comma;
	public final silver.definition.core.TComma_t getChild_comma() {
		return (silver.definition.core.TComma_t) (child_comma = common.Util.demand(child_comma));
	}
	private Object child_nps;
	public final NNamedPatternList getChild_nps() {
		return (NNamedPatternList) (child_nps = common.Util.demand(child_nps));
	}
	private Object child_rp;
	public final silver.definition.core.TRParen_t getChild_rp() {
		return (silver.definition.core.TRParen_t) (child_rp = common.Util.demand(child_rp));
	}

	/**
	 * Keeps all six children unforced. The location annotation is handed to the superclass.
	 */
	public PprodAppPattern_named(final Object c_prod, final Object c_lp, final Object c_ps, final Object c_comma, final Object c_nps, final Object c_rp, final Object a_core_location) {
		super(a_core_location);
		this.child_prod = c_prod;
		this.child_lp = c_lp;
		this.child_ps = c_ps;
		this.child_comma = c_comma;
		this.child_nps = c_nps;
		this.child_rp = c_rp;
	}

	/**
	 * Ignores the origin and builds the node directly.
	 */
	public static PprodAppPattern_named rtConstruct(final core.NOriginInfo origin, final Object c_prod, final Object c_lp, final Object c_ps, final Object c_comma, final Object c_nps, final Object c_rp, final Object a_core_location) {
		return new PprodAppPattern_named(c_prod, c_lp, c_ps, c_comma, c_nps, c_rp, a_core_location);
	}

	/**
	 * Forces and returns the indexed child. Indices outside 0 to 5 return null.
	 */
	@Override
	public Object getChild(final int index) {
		switch (index) {
		case i_prod: return getChild_prod();
		case i_lp: return getChild_lp();
		case i_ps: return getChild_ps();
		case i_comma: return getChild_comma();
		case i_nps: return getChild_nps();
		case i_rp: return getChild_rp();
		default: return null;
		}
	}

	/**
	 * Returns a child field without forcing it, which can be either a pending or an evaluated
	 * value.
	 */
	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
		case i_prod: return child_prod;
		case i_lp: return child_lp;
		case i_ps: return child_ps;
		case i_comma: return child_comma;
		case i_nps: return child_nps;
		case i_rp: return child_rp;
		default: return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 6;
	}

	/**
	 * Looks the index up in the shared table. The result is null unless an equation was installed.
	 */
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

	/**
	 * This production carries its own equations instead of delegating. Callers must check this
	 * before calling evalForward.
	 */
	@Override
	public boolean hasForward() {
		return false;
	}

	/**
	 * Reached only if a caller ignores hasForward. It always throws, so it never produces a node.
	 */
	@Override
	public common.Node evalForward(final common.DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:extension:patternmatching:prodAppPattern_named erroneously claimed to forward");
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
		return "silver:extension:patternmatching:prodAppPattern_named";
	}

	/**
	 * Forces each of the six children in index order and unifies its runtime type with the
	 * declared one. The first mismatch is wrapped in a TraceException naming that child, and
	 * otherwise the result is Pattern.
	 */
	@Override
	public final common.TypeRep getType() {
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:QName"), common.Reflection.getType(getChild_prod())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'prod' of production 'silver:extension:patternmatching:prodAppPattern_named'", e);
		}
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:LParen_t"), common.Reflection.getType(getChild_lp())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'lp' of production 'silver:extension:patternmatching:prodAppPattern_named'", e);
		}
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:extension:patternmatching:PatternList"), common.Reflection.getType(getChild_ps())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'ps' of production 'silver:extension:patternmatching:prodAppPattern_named'", e);
		}
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Comma_t"), common.Reflection.getType(getChild_comma())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'comma' of production 'silver:extension:patternmatching:prodAppPattern_named'", e);
		}
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:extension:patternmatching:NamedPatternList"), common.Reflection.getType(getChild_nps())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'nps' of production 'silver:extension:patternmatching:prodAppPattern_named'", e);
		}
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:RParen_t"), common.Reflection.getType(getChild_rp())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'rp' of production 'silver:extension:patternmatching:prodAppPattern_named'", e);
		}
		return new common.BaseTypeRep("silver:extension:patternmatching:Pattern");
	}

	/**
	 * Installs all of this production's equations into the static tables. It must run before
	 * decoration, because the ps and nps inner arrays and the errors slot are written here and
	 * read later.
	 */
	static void initProductionAttributeDefinitions() {
		// Produces prod "(" ps ", " nps ")". For example, a prod unparse of "f", a ps unparse of
		// "a" and an nps unparse of "k=b" give "f(a, k=b)".
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_extension_patternmatching_Pattern] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = new common.OriginContext(context.undecorate(), null);
			return new common.StringCatter(((common.StringCatter) context.childDecorated(i_prod).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_QName)), new common.StringCatter(new common.StringCatter("("), new common.StringCatter(((common.StringCatter) context.childDecorated(i_ps).synthesized(Init.silver_langutil_unparse__ON__silver_extension_patternmatching_PatternList)), new common.StringCatter(new common.StringCatter(", "), new common.StringCatter(((common.StringCatter) context.childDecorated(i_nps).synthesized(Init.silver_langutil_unparse__ON__silver_extension_patternmatching_NamedPatternList)), new common.StringCatter(")"))))));
		}};
		// The errors attribute is a collection. Its CAerrors holder is created only when the slot
		// is still empty, so a holder already placed there is kept and only gets its base equation
		// set.
		if (synthesizedAttributes[Init.silver_langutil_errors__ON__silver_extension_patternmatching_Pattern] == null)
			synthesizedAttributes[Init.silver_langutil_errors__ON__silver_extension_patternmatching_Pattern] = new silver.langutil.CAerrors(Init.silver_langutil_errors__ON__silver_extension_patternmatching_Pattern);
		((common.CollectionAttribute) synthesizedAttributes[Init.silver_langutil_errors__ON__silver_extension_patternmatching_Pattern]).setBase(new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = new common.OriginContext(context.undecorate(), null);
			// The lookup of the constructor name is shared by the arity check and by its own error
			// list. The name's lookup errors form the start of this node's errors.
			final common.DecoratedNode lookup = (common.DecoratedNode) context.childDecorated(i_prod).synthesized(silver.definition.core.Init.silver_definition_core_lookupValue__ON__silver_definition_core_QName);
			common.ConsCell errs = (common.ConsCell) lookup.synthesized(silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_QNameLookup);
			// The arity check runs only when the name resolved without errors. An unknown
			// constructor therefore reports just the lookup failure, not a spurious count
			// mismatch.
			if (errs.nil()) {
				// The number of positional patterns must be the arity of the production.
				final silver.definition.type.NPolyType ts = (silver.definition.type.NPolyType) lookup.synthesized(silver.definition.core.Init.silver_definition_env_typeScheme__ON__silver_definition_core_QNameLookup);
				// The arity is the number of input types in the constructor's type scheme. The
				// given count is the number of positional patterns only, so named sub-patterns
				// never count toward it.
				final int arity = core.PlistLength.invoke(originCtx, ((silver.definition.type.NType) ts.decorate(context, (common.Lazy[]) null).synthesized(silver.definition.type.Init.silver_definition_type_typerep__ON__silver_definition_type_PolyType)).decorate(context, (common.Lazy[]) null).synthesized(silver.definition.type.Init.silver_definition_type_inputTypes__ON__silver_definition_type_Type)).intValue();
				final int given = core.PlistLength.invoke(originCtx, context.childDecoratedSynthesizedLazy(i_ps, Init.silver_extension_patternmatching_patternList__ON__silver_extension_patternmatching_PatternList));
				// For example, a constructor with two inputs matched by a pattern with one
				// positional sub-pattern gives arity 2 and given 1, so the message reads "expected
				// 2, got 1". Since errs was empty on this path, replacing it with a one-element
				// list loses nothing.
				if (arity != given) {
					errs = new common.ConsCell(new silver.langutil.Perr(originCtx.makeNewConstructionOrigin(true), new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() { return ((core.Alocation) context.undecorate()).getAnno_core_location(); } }),
						new common.StringCatter("Number of arguments to constructor pattern " + context.childDecorated(i_prod).synthesized(silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_QName).toString() + " is wrong: expected " + arity + ", got " + given)), common.ConsCell.nil);
				}
			}
			// The final list is the name and arity errors first, then the errors from the
			// positional list, then those from the named list.
			return common.AppendCell.append(errs, common.AppendCell.append((common.ConsCell) context.childDecorated(i_ps).synthesized(Init.silver_langutil_errors__ON__silver_extension_patternmatching_PatternList), (common.ConsCell) context.childDecorated(i_nps).synthesized(Init.silver_langutil_errors__ON__silver_extension_patternmatching_NamedPatternList)));
		}});
		// The positional list gets the enclosing pattern-variable environment unchanged.
		childInheritedAttributes[i_ps][Init.silver_extension_patternmatching_patternVarEnv__ON__silver_extension_patternmatching_PatternList] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = new common.OriginContext(context.undecorate(), null);
			return context.inherited(Init.silver_extension_patternmatching_patternVarEnv__ON__silver_extension_patternmatching_Pattern);
		}};
		// The named list sees the enclosing environment with the positional list's variables
		// appended. This lets the named sub-patterns check against the variables that the
		// positional ones bind.
		childInheritedAttributes[i_nps][Init.silver_extension_patternmatching_patternVarEnv__ON__silver_extension_patternmatching_NamedPatternList] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = new common.OriginContext(context.undecorate(), null);
			return common.AppendCell.append((common.ConsCell) context.inherited(Init.silver_extension_patternmatching_patternVarEnv__ON__silver_extension_patternmatching_Pattern), (common.ConsCell) context.childDecorated(i_ps).synthesized(Init.silver_extension_patternmatching_patternVars__ON__silver_extension_patternmatching_PatternList));
		}};
		// The variables this pattern binds are the positional list's variables followed by the
		// named list's, in that order.
		synthesizedAttributes[Init.silver_extension_patternmatching_patternVars__ON__silver_extension_patternmatching_Pattern] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = new common.OriginContext(context.undecorate(), null);
			return common.AppendCell.append((common.ConsCell) context.childDecorated(i_ps).synthesized(Init.silver_extension_patternmatching_patternVars__ON__silver_extension_patternmatching_PatternList), (common.ConsCell) context.childDecorated(i_nps).synthesized(Init.silver_extension_patternmatching_patternVars__ON__silver_extension_patternmatching_NamedPatternList));
		}};
		// Only the positional sub-patterns are exposed here. Named sub-patterns do not appear in
		// this list.
		synthesizedAttributes[Init.silver_extension_patternmatching_patternSubPatternList__ON__silver_extension_patternmatching_Pattern] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = new common.OriginContext(context.undecorate(), null);
			return context.childDecorated(i_ps).synthesized(Init.silver_extension_patternmatching_patternList__ON__silver_extension_patternmatching_PatternList);
		}};
		synthesizedAttributes[Init.silver_extension_patternmatching_patternSortKey__ON__silver_extension_patternmatching_Pattern] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = new common.OriginContext(context.undecorate(), null);
			// Constructor patterns sort by the full name of their production.
			return ((common.DecoratedNode) context.childDecorated(i_prod).synthesized(silver.definition.core.Init.silver_definition_core_lookupValue__ON__silver_definition_core_QName)).synthesized(silver.definition.core.Init.silver_definition_env_fullName__ON__silver_definition_core_QNameLookup);
		}};

	}

	/**
	 * Rebuilds the node from reflected ASTs. It requires the result type to unify with Pattern,
	 * exactly 6 child ASTs and annotations exactly equal to core:location. Each child is reified
	 * against its declared type in index order, and the first failure is wrapped with the child's
	 * name, the child count and its position.
	 */
	public static PprodAppPattern_named reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:extension:patternmatching:Pattern");
		if (!common.TypeRep.unify(resultType, givenType))
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:patternmatching:prodAppPattern_named AST.");
		if (childASTs.length != 6)
			throw new common.exceptions.SilverError("Production silver:extension:patternmatching:prodAppPattern_named expected 6 child(ren), but got " + childASTs.length + ".");
		final String[] expectedAnnotationNames = {"core:location"};
		// Arrays.equals is order- and length-sensitive, so only a single core:location annotation
		// passes.
		if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames))
			throw new common.exceptions.SilverError("Production silver:extension:patternmatching:prodAppPattern_named expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		Object c_prod = null;
		try {
			c_prod = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:QName"), childASTs[0]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:patternmatching:prodAppPattern_named", "prod", 6, 0, e);
		}
		Object c_lp = null;
		try {
			c_lp = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:LParen_t"), childASTs[1]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:patternmatching:prodAppPattern_named", "lp", 6, 1, e);
		}
		Object c_ps = null;
		try {
			c_ps = common.Reflection.reify(rules, new common.BaseTypeRep("silver:extension:patternmatching:PatternList"), childASTs[2]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:patternmatching:prodAppPattern_named", "ps", 6, 2, e);
		}
		Object c_comma = null;
		try {
			// The comma child is reified as a Comma_t token, the same type that getType and the
			// factory declare for position 3.
			c_comma = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Comma_t"), childASTs[3]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:patternmatching:prodAppPattern_named", "comma", 6, 3, e);
		}
		Object c_nps = null;
		try {
			c_nps = common.Reflection.reify(rules, new common.BaseTypeRep("silver:extension:patternmatching:NamedPatternList"), childASTs[4]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:patternmatching:prodAppPattern_named", "nps", 6, 4, e);
		}
		Object c_rp = null;
		try {
			c_rp = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:RParen_t"), childASTs[5]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:patternmatching:prodAppPattern_named", "rp", 6, 5, e);
		}
		Object a_core_location = null;
		try {
			a_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:extension:patternmatching:prodAppPattern_named", "core:location", e);
		}
		return new PprodAppPattern_named(c_prod, c_lp, c_ps, c_comma, c_nps, c_rp, a_core_location);
	}

	/**
	 * A single shared factory instance. It builds nodes from positional child and annotation
	 * arrays.
	 */
	public static final common.NodeFactory<NPattern> factory = new Factory();

	public static final class Factory extends common.NodeFactory<NPattern> {
		@Override
		public final NPattern invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// The children array must follow the index-constant order and hold at least six
			// entries, and the first annotation is used as the location.
			return new PprodAppPattern_named(children[0], children[1], children[2], children[3], children[4], children[5], annotations[0]);
		}

		@Override
		public final common.FunctionTypeRep getType() {
			// Function type Pattern ::= QName LParen_t PatternList Comma_t NamedPatternList
			// RParen_t, with a single annotation core:location of type Location.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:extension:patternmatching:Pattern"), new common.TypeRep[] {new common.BaseTypeRep("silver:definition:core:QName"), new common.BaseTypeRep("silver:definition:core:LParen_t"), new common.BaseTypeRep("silver:extension:patternmatching:PatternList"), new common.BaseTypeRep("silver:definition:core:Comma_t"), new common.BaseTypeRep("silver:extension:patternmatching:NamedPatternList"), new common.BaseTypeRep("silver:definition:core:RParen_t")}, new String[] {"core:location"}, new common.TypeRep[] {new common.BaseTypeRep("core:Location")});
		}

		@Override
		public final String toString() {
			return "silver:extension:patternmatching:prodAppPattern_named";
		}
	}
}
