/*
 * Defines the list production whose children are a head pattern, a comma token and a tail pattern
 * list, so longer lists are nested chains of these nodes. Children are stored exactly as passed
 * in, and the typed getters store the result of common.Util.demand back into the field. Attribute
 * equations live in static tables shared by every instance, indexed by Init constants.
 * initProductionAttributeDefinitions fills those tables; until it runs, lookups return null. The
 * equations join head and tail results and pass patternVarEnv left to right, so the tail also sees
 * the head's variables. reify and Factory build instances from an AST or from argument arrays.
 */
package silver.extension.patternmatching;

/**
 * A pattern followed by more patterns.
 */
public final class PpatternList_more extends NPatternList {
	/**
	 * Child positions; these must match the order in childTypes, the constructor, reify,
	 * Factory.invoke and both getChild switches.
	 */
	public static final int i_p = 0;
	public static final int i_comma = 1;
	public static final int i_ps = 2;

	/**
	 * Runtime classes of the children, in the same index order as i_p, i_comma and i_ps.
	 */
	public static final Class<?>[] childTypes = {NPattern.class, silver.definition.core.TComma_t.class, NPatternList.class};

	/**
	 * Size of the local-attribute tables; getNameOfLocalAttr reads names from occurs_local by the
	 * same index.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_patternmatching_patternList_more;
	public static final String[] occurs_local = new String[num_local_attrs];

	/**
	 * Equation tables are static, so one set serves every node of this production; each slot stays
	 * null until an equation is stored there.
	 */
	public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NPatternList.num_inh_attrs];
	public static final common.Lazy[] synthesizedAttributes = new common.Lazy[NPatternList.num_syn_attrs];
	/**
	 * One row per child; only p and ps get rows below, so the comma slot stays null and
	 * getChildInheritedAttributes(i_comma) returns null.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[3][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	static {
		// Each row is sized by the inherited-attribute count of that child's nonterminal, so
		// Init's inherited-attribute indices for Pattern and PatternList index it directly.
		childInheritedAttributes[i_p] = new common.Lazy[NPattern.num_inh_attrs];
		childInheritedAttributes[i_ps] = new common.Lazy[NPatternList.num_inh_attrs];
	}

	/**
	 * Holds whatever the constructor received; after the first getChild_p call it holds the value
	 * returned by common.Util.demand, so later calls reuse it.
	 */
	private Object child_p;
	public final NPattern getChild_p() {
		return (NPattern) (child_p = common.Util.demand(child_p));
	}
	private Object child_comma;
	public final silver.definition.core.TComma_t getChild_comma() {
		return (silver.definition.core.TComma_t) (child_comma = common.Util.demand(child_comma));
	}
	private Object child_ps;
	public final NPatternList getChild_ps() {
		return (NPatternList) (child_ps = common.Util.demand(child_ps));
	}

	/**
	 * Stores the children as given, without demanding them; the location annotation goes to the
	 * NPatternList constructor.
	 */
	public PpatternList_more(final Object c_p, final Object c_comma, final Object c_ps, final Object a_core_location) {
		super(a_core_location);
		this.child_p = c_p;
		this.child_comma = c_comma;
		this.child_ps = c_ps;
	}

	/**
	 * The origin argument is not used; the result equals a plain constructor call.
	 */
	public static PpatternList_more rtConstruct(final core.NOriginInfo origin, final Object c_p, final Object c_comma, final Object c_ps, final Object a_core_location) {
		return new PpatternList_more(c_p, c_comma, c_ps, a_core_location);
	}

	/**
	 * Returns the demanded child, which also updates the stored field; any index other than 0, 1
	 * or 2 gives null.
	 */
	@Override
	public Object getChild(final int index) {
		switch (index) {
		case i_p: return getChild_p();
		case i_comma: return getChild_comma();
		case i_ps: return getChild_ps();
		default: return null;
		}
	}

	/**
	 * Returns the stored field without calling demand, so the value may still be whatever the
	 * constructor received if getChild was never called for that index.
	 */
	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
		case i_p: return child_p;
		case i_comma: return child_comma;
		case i_ps: return child_ps;
		default: return null;
		}
	}

	/**
	 * Fixed at three to match childTypes and the childASTs length check in reify.
	 */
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

	/**
	 * This production defines every attribute itself; evalForward is only reached if a caller
	 * ignores hasForward returning false.
	 */
	@Override
	public boolean hasForward() {
		return false;
	}

	@Override
	public common.Node evalForward(final common.DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:extension:patternmatching:patternList_more erroneously claimed to forward");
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
		return "silver:extension:patternmatching:patternList_more";
	}

	/**
	 * Demands all three children and unifies each one's runtime type with its declared type,
	 * failing on the first mismatch; each check's SilverException is wrapped in a TraceException
	 * that names the child, and the node's own type is always PatternList.
	 */
	@Override
	public final common.TypeRep getType() {
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:extension:patternmatching:Pattern"), common.Reflection.getType(getChild_p())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'p' of production 'silver:extension:patternmatching:patternList_more'", e);
		}
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Comma_t"), common.Reflection.getType(getChild_comma())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'comma' of production 'silver:extension:patternmatching:patternList_more'", e);
		}
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:extension:patternmatching:PatternList"), common.Reflection.getType(getChild_ps())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'ps' of production 'silver:extension:patternmatching:patternList_more'", e);
		}
		return new common.BaseTypeRep("silver:extension:patternmatching:PatternList");
	}

	/**
	 * Fills the static equation tables; each Lazy is evaluated only when the attribute is demanded
	 * on a decorated node, with context standing for that node.
	 */
	static void initProductionAttributeDefinitions() {
		// unparse is the head's unparse, then ", ", then the tail's unparse; a head "x" and a tail
		// "y" give "x, y".
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_extension_patternmatching_PatternList] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = new common.OriginContext(context.undecorate(), null);
			return new common.StringCatter(((common.StringCatter) context.childDecorated(i_p).synthesized(Init.silver_langutil_unparse__ON__silver_extension_patternmatching_Pattern)), new common.StringCatter(new common.StringCatter(", "), ((common.StringCatter) context.childDecorated(i_ps).synthesized(Init.silver_langutil_unparse__ON__silver_extension_patternmatching_PatternList))));
		}};
		// errors is a collection attribute: a CAerrors object is created only if the slot is
		// empty, so one stored earlier is kept, and setBase then gives it the head's errors
		// followed by the tail's errors.
		if (synthesizedAttributes[Init.silver_langutil_errors__ON__silver_extension_patternmatching_PatternList] == null)
			synthesizedAttributes[Init.silver_langutil_errors__ON__silver_extension_patternmatching_PatternList] = new silver.langutil.CAerrors(Init.silver_langutil_errors__ON__silver_extension_patternmatching_PatternList);
		((common.CollectionAttribute) synthesizedAttributes[Init.silver_langutil_errors__ON__silver_extension_patternmatching_PatternList]).setBase(new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = new common.OriginContext(context.undecorate(), null);
			return common.AppendCell.append((common.ConsCell) context.childDecorated(i_p).synthesized(Init.silver_langutil_errors__ON__silver_extension_patternmatching_Pattern), (common.ConsCell) context.childDecorated(i_ps).synthesized(Init.silver_langutil_errors__ON__silver_extension_patternmatching_PatternList));
		}});
		// patternVars is the head's variables followed by the tail's, keeping left-to-right order.
		synthesizedAttributes[Init.silver_extension_patternmatching_patternVars__ON__silver_extension_patternmatching_PatternList] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = new common.OriginContext(context.undecorate(), null);
			return common.AppendCell.append((common.ConsCell) context.childDecorated(i_p).synthesized(Init.silver_extension_patternmatching_patternVars__ON__silver_extension_patternmatching_Pattern), (common.ConsCell) context.childDecorated(i_ps).synthesized(Init.silver_extension_patternmatching_patternVars__ON__silver_extension_patternmatching_PatternList));
		}};
		// patternList conses the lazily decorated head onto the tail's patternList, also taken
		// lazily, so neither is computed until the list is walked; more(p1, one(p2)) yields [p1,
		// p2].
		synthesizedAttributes[Init.silver_extension_patternmatching_patternList__ON__silver_extension_patternmatching_PatternList] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = new common.OriginContext(context.undecorate(), null);
			return new common.ConsCell(context.childDecoratedLazy(i_p), context.childDecoratedSynthesizedLazy(i_ps, Init.silver_extension_patternmatching_patternList__ON__silver_extension_patternmatching_PatternList));
		}};
		// The head receives the parent's patternVarEnv unchanged.
		childInheritedAttributes[i_p][Init.silver_extension_patternmatching_patternVarEnv__ON__silver_extension_patternmatching_Pattern] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = new common.OriginContext(context.undecorate(), null);
			return context.inherited(Init.silver_extension_patternmatching_patternVarEnv__ON__silver_extension_patternmatching_PatternList);
		}};
		// The tail's environment is the parent's environment followed by the variables the head
		// binds; with env [a] and a head binding [x], the tail sees [a, x].
		childInheritedAttributes[i_ps][Init.silver_extension_patternmatching_patternVarEnv__ON__silver_extension_patternmatching_PatternList] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = new common.OriginContext(context.undecorate(), null);
			return common.AppendCell.append((common.ConsCell) context.inherited(Init.silver_extension_patternmatching_patternVarEnv__ON__silver_extension_patternmatching_PatternList), (common.ConsCell) context.childDecorated(i_p).synthesized(Init.silver_extension_patternmatching_patternVars__ON__silver_extension_patternmatching_Pattern));
		}};

	}

	/**
	 * Rebuilds a node from a reflected AST, checking in order: the result type unifies with
	 * PatternList, there are exactly three child ASTs, and the annotation names equal
	 * {"core:location"}.
	 */
	public static PpatternList_more reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		// Checked only when Java assertions are enabled; annotationASTs[0] is read below.
		assert annotationNames.length == annotationASTs.length;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:extension:patternmatching:PatternList");
		if (!common.TypeRep.unify(resultType, givenType))
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:patternmatching:patternList_more AST.");
		if (childASTs.length != 3)
			throw new common.exceptions.SilverError("Production silver:extension:patternmatching:patternList_more expected 3 child(ren), but got " + childASTs.length + ".");
		// Arrays.equals compares length and order, so a missing or extra annotation fails here.
		final String[] expectedAnnotationNames = {"core:location"};
		if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames))
			throw new common.exceptions.SilverError("Production silver:extension:patternmatching:patternList_more expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		// Each child is reified against its declared type; a failure is rethrown with the
		// production name, child name, arity and index.
		Object c_p = null;
		try {
			c_p = common.Reflection.reify(rules, new common.BaseTypeRep("silver:extension:patternmatching:Pattern"), childASTs[0]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:patternmatching:patternList_more", "p", 3, 0, e);
		}
		Object c_comma = null;
		try {
			c_comma = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Comma_t"), childASTs[1]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:patternmatching:patternList_more", "comma", 3, 1, e);
		}
		Object c_ps = null;
		try {
			c_ps = common.Reflection.reify(rules, new common.BaseTypeRep("silver:extension:patternmatching:PatternList"), childASTs[2]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:patternmatching:patternList_more", "ps", 3, 2, e);
		}
		Object a_core_location = null;
		try {
			a_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:extension:patternmatching:patternList_more", "core:location", e);
		}
		// Builds the node through the constructor, not rtConstruct, so no origin is involved.
		return new PpatternList_more(c_p, c_comma, c_ps, a_core_location);
	}

	/**
	 * One shared factory instance, used by callers that hold only the production's NodeFactory.
	 */
	public static final common.NodeFactory<NPatternList> factory = new Factory();

	public static final class Factory extends common.NodeFactory<NPatternList> {
		@Override
		public final NPatternList invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// children must hold p, comma and ps at indices 0 to 2, and annotations[0] the
			// location; originCtx is not used.
			return new PpatternList_more(children[0], children[1], children[2], annotations[0]);
		}

		@Override
		public final common.FunctionTypeRep getType() {
			// Reports the constructor's signature: three child types returning PatternList, plus
			// one named annotation core:location of type Location.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:extension:patternmatching:PatternList"), new common.TypeRep[] {new common.BaseTypeRep("silver:extension:patternmatching:Pattern"), new common.BaseTypeRep("silver:definition:core:Comma_t"), new common.BaseTypeRep("silver:extension:patternmatching:PatternList")}, new String[] {"core:location"}, new common.TypeRep[] {new common.BaseTypeRep("core:Location")});
		}

		@Override
		public final String toString() {
			return "silver:extension:patternmatching:patternList_more";
		}
	}
}
