/*
 * Models a constructor pattern written as a qualified name followed by parenthesised positional
 * sub-patterns, as a tree node with four children: the name, the left paren token, the pattern
 * list and the right paren token. Children are held unforced and evaluated on first access through
 * the typed getters, which store the forced value back into the field.
 * initProductionAttributeDefinitions installs only the unparse equation here. hasForward returns
 * true, and evalForward builds a PprodAppPattern_named node that reuses these children, a made-up
 * comma token and an empty named-pattern list. Nodes come from the constructor, rtConstruct, the
 * Factory or reify, and all of them fill the same four child slots.
 */
package silver.extension.patternmatching;

/**
 * A constructor pattern with positional sub-patterns only; it forwards to the named form with no named patterns.
 */
public final class PprodAppPattern extends NPattern {
	/**
	 * Child positions. getChild, getChildLazy, the childInheritedAttributes table and evalForward
	 * all address children by these indices, so they must stay 0 to 3 in this order.
	 */
	public static final int i_prod = 0;
	public static final int i_lp = 1;
	public static final int i_ps = 2;
	public static final int i_rp = 3;

	/**
	 * Runtime classes of the children, listed in the same order as the index constants.
	 */
	public static final Class<?>[] childTypes = {silver.definition.core.NQName.class, silver.definition.core.TLParen_t.class, NPatternList.class, silver.definition.core.TRParen_t.class};

	/**
	 * The size comes from Init, and occurs_local and both local tables are sized from it, so any
	 * index passed to getLocal or getNameOfLocalAttr must stay below this count.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_patternmatching_prodAppPattern;
	public static final String[] occurs_local = new String[num_local_attrs];

	/**
	 * These tables are static and shared by every instance, so an equation installed once applies
	 * to all nodes of this production. Any slot that no equation fills stays null.
	 */
	public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NPattern.num_inh_attrs];
	public static final common.Lazy[] synthesizedAttributes = new common.Lazy[NPattern.num_syn_attrs];
	/**
	 * The outer length of 4 matches the child count. The static block gives inner arrays only to
	 * the prod and ps children, so for the lp and rp token slots getChildInheritedAttributes
	 * returns null.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[4][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	static {
		childInheritedAttributes[i_prod] = new common.Lazy[silver.definition.core.NQName.num_inh_attrs];
		childInheritedAttributes[i_ps] = new common.Lazy[NPatternList.num_inh_attrs];
	}

	/**
	 * Each child field holds either a value or something not yet evaluated. The getter forces it
	 * with demand and writes the result back, so later calls read the stored value, and
	 * getChildLazy then sees the forced value too.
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
	private Object child_rp;
	public final silver.definition.core.TRParen_t getChild_rp() {
		return (silver.definition.core.TRParen_t) (child_rp = common.Util.demand(child_rp));
	}

	/**
	 * Stores the children exactly as given, without forcing them. Only the location annotation
	 * goes to the superclass.
	 */
	public PprodAppPattern(final Object c_prod, final Object c_lp, final Object c_ps, final Object c_rp, final Object a_core_location) {
		super(a_core_location);
		this.child_prod = c_prod;
		this.child_lp = c_lp;
		this.child_ps = c_ps;
		this.child_rp = c_rp;
	}

	/**
	 * The origin argument is not used; this is the same as calling the constructor directly.
	 */
	public static PprodAppPattern rtConstruct(final core.NOriginInfo origin, final Object c_prod, final Object c_lp, final Object c_ps, final Object c_rp, final Object a_core_location) {
		return new PprodAppPattern(c_prod, c_lp, c_ps, c_rp, a_core_location);
	}

	/**
	 * Forces the requested child through its getter. An index outside 0 to 3 yields null rather
	 * than an exception.
	 */
	@Override
	public Object getChild(final int index) {
		switch (index) {
		case i_prod: return getChild_prod();
		case i_lp: return getChild_lp();
		case i_ps: return getChild_ps();
		case i_rp: return getChild_rp();
		default: return null;
		}
	}

	/**
	 * Returns the raw field without forcing it. The result is a pending value or an already forced
	 * one, depending on whether the matching getter has run.
	 */
	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
		case i_prod: return child_prod;
		case i_lp: return child_lp;
		case i_ps: return child_ps;
		case i_rp: return child_rp;
		default: return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 4;
	}

	/**
	 * Reads the shared table, so an attribute with no equation installed by
	 * initProductionAttributeDefinitions comes back as null.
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

	@Override
	public boolean hasForward() {
		return true;
	}

	/**
	 * Builds the named form from this node's children. prod and ps are taken decorated and then
	 * undecorated lazily, while lp and rp pass through as they are. The comma is a new "," token
	 * at a bogus location. The named list is an empty list carrying this node's location, and the
	 * new node also gets this node's location. For example, a pattern written with two positional
	 * sub-patterns forwards to a six-child node whose positional list holds both, with nothing in
	 * the named list.
	 */
	@Override
	public common.Node evalForward(final common.DecoratedNode context) {
		// Captured by the comma thunk below, which needs it to build the bogus location for the
		// synthesized token.
		final common.OriginContext originCtx = new common.OriginContext(context.undecorate(), null);
		return new PprodAppPattern_named(common.Thunk.transformUndecorate(context.childDecoratedLazy(i_prod)), context.childAsIsLazy(i_lp), common.Thunk.transformUndecorate(context.childDecoratedLazy(i_ps)),
			new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() { return new silver.definition.core.TComma_t(new common.StringCatter(","), core.PbogusLoc.invoke(originCtx)); } }),
			new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() { return new PnamedPatternList_nil(new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() { return ((core.Alocation) context.undecorate()).getAnno_core_location(); } })); } }),
			context.childAsIsLazy(i_rp), new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() { return ((core.Alocation) context.undecorate()).getAnno_core_location(); } }));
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
		return "silver:extension:patternmatching:prodAppPattern";
	}

	/**
	 * Forces each child and checks that its runtime type unifies with the declared one, in child
	 * order. The first failure is rethrown as a TraceException that names the child. If all four
	 * pass, the node's type is Pattern.
	 */
	@Override
	public final common.TypeRep getType() {
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:QName"), common.Reflection.getType(getChild_prod())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'prod' of production 'silver:extension:patternmatching:prodAppPattern'", e);
		}
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:LParen_t"), common.Reflection.getType(getChild_lp())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'lp' of production 'silver:extension:patternmatching:prodAppPattern'", e);
		}
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:extension:patternmatching:PatternList"), common.Reflection.getType(getChild_ps())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'ps' of production 'silver:extension:patternmatching:prodAppPattern'", e);
		}
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:RParen_t"), common.Reflection.getType(getChild_rp())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'rp' of production 'silver:extension:patternmatching:prodAppPattern'", e);
		}
		return new common.BaseTypeRep("silver:extension:patternmatching:Pattern");
	}

	/**
	 * Installs the unparse equation in the shared synthesized table. It has to run before any node
	 * of this production is asked for unparse, because until then that slot is null. The text is
	 * the prod unparse, then "(", then the ps unparse, then ")". For example, a prod unparse of
	 * "pair" and a ps unparse of "x, y" give "pair(x, y)".
	 */
	static void initProductionAttributeDefinitions() {
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_extension_patternmatching_Pattern] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = new common.OriginContext(context.undecorate(), null);
			return new common.StringCatter(((common.StringCatter) context.childDecorated(i_prod).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_QName)), new common.StringCatter(new common.StringCatter("("), new common.StringCatter(((common.StringCatter) context.childDecorated(i_ps).synthesized(Init.silver_langutil_unparse__ON__silver_extension_patternmatching_PatternList)), new common.StringCatter(")"))));
		}};

	}

	/**
	 * Rebuilds a node from a reflected AST. It first checks that the expected result type unifies
	 * with Pattern, that there are exactly 4 child ASTs and that the annotations are exactly
	 * core:location. It then reifies each child against its declared type in index order. A
	 * failure is wrapped with the production name, the child name, the child count and the child's
	 * position.
	 */
	public static PprodAppPattern reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:extension:patternmatching:Pattern");
		if (!common.TypeRep.unify(resultType, givenType))
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:patternmatching:prodAppPattern AST.");
		if (childASTs.length != 4)
			throw new common.exceptions.SilverError("Production silver:extension:patternmatching:prodAppPattern expected 4 child(ren), but got " + childASTs.length + ".");
		// Arrays.equals compares both order and length, so missing, extra or differently named
		// annotations all fail, and so does an empty array.
		final String[] expectedAnnotationNames = {"core:location"};
		if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames))
			throw new common.exceptions.SilverError("Production silver:extension:patternmatching:prodAppPattern expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		Object c_prod = null;
		try {
			c_prod = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:QName"), childASTs[0]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:patternmatching:prodAppPattern", "prod", 4, 0, e);
		}
		Object c_lp = null;
		try {
			c_lp = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:LParen_t"), childASTs[1]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:patternmatching:prodAppPattern", "lp", 4, 1, e);
		}
		Object c_ps = null;
		try {
			c_ps = common.Reflection.reify(rules, new common.BaseTypeRep("silver:extension:patternmatching:PatternList"), childASTs[2]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:patternmatching:prodAppPattern", "ps", 4, 2, e);
		}
		Object c_rp = null;
		try {
			c_rp = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:RParen_t"), childASTs[3]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:patternmatching:prodAppPattern", "rp", 4, 3, e);
		}
		Object a_core_location = null;
		try {
			// The core:location equality check above guarantees exactly one annotation AST, so
			// index 0 is the location.
			a_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:extension:patternmatching:prodAppPattern", "core:location", e);
		}
		return new PprodAppPattern(c_prod, c_lp, c_ps, c_rp, a_core_location);
	}

	/**
	 * A single shared factory instance. It builds nodes from positional child and annotation
	 * arrays.
	 */
	public static final common.NodeFactory<NPattern> factory = new Factory();

	public static final class Factory extends common.NodeFactory<NPattern> {
		@Override
		public final NPattern invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// The children array must follow the index-constant order and hold at least four
			// entries. The first annotation is taken as the location. The origin context is
			// ignored.
			return new PprodAppPattern(children[0], children[1], children[2], children[3], annotations[0]);
		}

		@Override
		public final common.FunctionTypeRep getType() {
			// Function type Pattern ::= QName LParen_t PatternList RParen_t, with a single
			// annotation core:location of type Location. The order matches childTypes.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:extension:patternmatching:Pattern"), new common.TypeRep[] {new common.BaseTypeRep("silver:definition:core:QName"), new common.BaseTypeRep("silver:definition:core:LParen_t"), new common.BaseTypeRep("silver:extension:patternmatching:PatternList"), new common.BaseTypeRep("silver:definition:core:RParen_t")}, new String[] {"core:location"}, new common.TypeRep[] {new common.BaseTypeRep("core:Location")});
		}

		@Override
		public final String toString() {
			return "silver:extension:patternmatching:prodAppPattern";
		}
	}
}
