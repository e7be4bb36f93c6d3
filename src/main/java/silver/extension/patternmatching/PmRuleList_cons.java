/*
 * Represents a non-empty rule list as a head rule, a bar token and a tail list, and computes the
 * list's attributes by combining head and tail. Unparse joins the two texts with a newline and a
 * bar. Errors and matchRuleList both append the head's list before the tail's. The scrutinee count
 * received from above passes unchanged to both head and tail. The node never forwards, its
 * children stay unforced until first read, and its attribute definitions live in static tables
 * shared by every instance.
 */
package silver.extension.patternmatching;

/**
 * A rule followed by more rules.
 */
public final class PmRuleList_cons extends NMRuleList {
	/**
	 * Positions of head, bar and tail; they follow the argument order of the constructor, reify
	 * and the factory.
	 */
	public static final int i_h = 0;
	public static final int i_vbar = 1;
	public static final int i_t = 2;

	public static final Class<?>[] childTypes = {NMatchRule.class, TVbar_kwd.class, NMRuleList.class};

	public static final int num_local_attrs = Init.count_local__ON__silver_extension_patternmatching_mRuleList_cons;
	public static final String[] occurs_local = new String[num_local_attrs];

	/**
	 * Static tables shared by all instances and filled by initProductionAttributeDefinitions.
	 */
	public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NMRuleList.num_inh_attrs];
	public static final common.Lazy[] synthesizedAttributes = new common.Lazy[NMRuleList.num_syn_attrs];
	/**
	 * Only h and t get inherited-attribute tables; the bar slot stays null.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[3][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	static {
		childInheritedAttributes[i_h] = new common.Lazy[NMatchRule.num_inh_attrs];
		childInheritedAttributes[i_t] = new common.Lazy[NMRuleList.num_inh_attrs];
	}

	/**
	 * Getters force the stored child through common.Util.demand and keep the result in the field.
	 */
	private Object child_h;
	public final NMatchRule getChild_h() {
		return (NMatchRule) (child_h = common.Util.demand(child_h));
	}
	private Object child_vbar;
	public final TVbar_kwd getChild_vbar() {
		return (TVbar_kwd) (child_vbar = common.Util.demand(child_vbar));
	}
	private Object child_t;
	public final NMRuleList getChild_t() {
		return (NMRuleList) (child_t = common.Util.demand(child_t));
	}

	/**
	 * Children are stored unforced; the location goes to NMRuleList's constructor.
	 */
	public PmRuleList_cons(final Object c_h, final Object c_vbar, final Object c_t, final Object a_core_location) {
		super(a_core_location);
		this.child_h = c_h;
		this.child_vbar = c_vbar;
		this.child_t = c_t;
	}

	/**
	 * Ignores origin and builds the same node as the constructor.
	 */
	public static PmRuleList_cons rtConstruct(final core.NOriginInfo origin, final Object c_h, final Object c_vbar, final Object c_t, final Object a_core_location) {
		return new PmRuleList_cons(c_h, c_vbar, c_t, a_core_location);
	}

	@Override
	public Object getChild(final int index) {
		// An index outside 0 to 2 yields null; getChildLazy below returns the field without
		// forcing it.
		switch (index) {
		case i_h: return getChild_h();
		case i_vbar: return getChild_vbar();
		case i_t: return getChild_t();
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
		case i_h: return child_h;
		case i_vbar: return child_vbar;
		case i_t: return child_t;
		default: return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 3;
	}

	@Override
	public common.Lazy getSynthesized(final int index) {
		// Looks up the shared static table by attribute index; an attribute with no definition
		// yields null.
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
		// With no forward, every attribute must come from this production's own tables.
		return false;
	}

	@Override
	public common.Node evalForward(final common.DecoratedNode context) {
		// Always throws, since this production declares no forward.
		throw new common.exceptions.SilverInternalError("Production silver:extension:patternmatching:mRuleList_cons erroneously claimed to forward");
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
		return "silver:extension:patternmatching:mRuleList_cons";
	}

	@Override
	public final common.TypeRep getType() {
		// Each child's type must unify with MatchRule, Vbar_kwd and MRuleList in turn; any failure
		// is rethrown naming the child.
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:extension:patternmatching:MatchRule"), common.Reflection.getType(getChild_h())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'h' of production 'silver:extension:patternmatching:mRuleList_cons'", e);
		}
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:extension:patternmatching:Vbar_kwd"), common.Reflection.getType(getChild_vbar())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'vbar' of production 'silver:extension:patternmatching:mRuleList_cons'", e);
		}
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:extension:patternmatching:MRuleList"), common.Reflection.getType(getChild_t())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 't' of production 'silver:extension:patternmatching:mRuleList_cons'", e);
		}
		return new common.BaseTypeRep("silver:extension:patternmatching:MRuleList");
	}

	static void initProductionAttributeDefinitions() {
		// Unparse gives the head text, then a newline and a bar, then the tail text; with head
		// text A and tail text B the result is A, a newline, then | B. Nested cons nodes repeat
		// this, so each rule after the first starts a new line with a bar.
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_extension_patternmatching_MRuleList] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = new common.OriginContext(context.undecorate(), null);
			return new common.StringCatter(((common.StringCatter) context.childDecorated(i_h).synthesized(Init.silver_langutil_unparse__ON__silver_extension_patternmatching_MatchRule)), new common.StringCatter(new common.StringCatter("\n| "), ((common.StringCatter) context.childDecorated(i_t).synthesized(Init.silver_langutil_unparse__ON__silver_extension_patternmatching_MRuleList))));
		}};
		// errors is a collection attribute. The collection object is created only if the slot is
		// empty, so an existing one keeps what was added to it, and setBase then installs the base
		// value.
		if (synthesizedAttributes[Init.silver_langutil_errors__ON__silver_extension_patternmatching_MRuleList] == null)
			synthesizedAttributes[Init.silver_langutil_errors__ON__silver_extension_patternmatching_MRuleList] = new silver.langutil.CAerrors(Init.silver_langutil_errors__ON__silver_extension_patternmatching_MRuleList);
		((common.CollectionAttribute) synthesizedAttributes[Init.silver_langutil_errors__ON__silver_extension_patternmatching_MRuleList]).setBase(new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = new common.OriginContext(context.undecorate(), null);
			// The base value is the head rule's errors followed by the tail's, so error order
			// follows rule order; two empty lists give an empty list, which caseExpr_c treats as
			// no errors.
			return common.AppendCell.append((common.ConsCell) context.childDecorated(i_h).synthesized(Init.silver_langutil_errors__ON__silver_extension_patternmatching_MatchRule), (common.ConsCell) context.childDecorated(i_t).synthesized(Init.silver_langutil_errors__ON__silver_extension_patternmatching_MRuleList));
		}});
		// matchRuleList is also head first, then tail; for rules r1 | r2 | r3 the result lists
		// r1's entries, then r2's, then r3's.
		synthesizedAttributes[Init.silver_extension_patternmatching_matchRuleList__ON__silver_extension_patternmatching_MRuleList] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = new common.OriginContext(context.undecorate(), null);
			return common.AppendCell.append((common.ConsCell) context.childDecorated(i_h).synthesized(Init.silver_extension_patternmatching_matchRuleList__ON__silver_extension_patternmatching_MatchRule), (common.ConsCell) context.childDecorated(i_t).synthesized(Init.silver_extension_patternmatching_matchRuleList__ON__silver_extension_patternmatching_MRuleList));
		}};
		// Head and tail both receive the pattern size this list inherited, unchanged, so every
		// rule in the chain sees the count set by the case expression.
		childInheritedAttributes[i_h][Init.silver_extension_patternmatching_matchRulePatternSize__ON__silver_extension_patternmatching_MatchRule] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = new common.OriginContext(context.undecorate(), null);
			return context.inherited(Init.silver_extension_patternmatching_matchRulePatternSize__ON__silver_extension_patternmatching_MRuleList);
		}};
		childInheritedAttributes[i_t][Init.silver_extension_patternmatching_matchRulePatternSize__ON__silver_extension_patternmatching_MRuleList] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = new common.OriginContext(context.undecorate(), null);
			return context.inherited(Init.silver_extension_patternmatching_matchRulePatternSize__ON__silver_extension_patternmatching_MRuleList);
		}};

	}

	/**
	 * The requested result type must unify with MRuleList, there must be exactly three children,
	 * and the annotation names must be exactly core:location. Each child is then reified in order,
	 * with failures wrapped by child name and index.
	 */
	public static PmRuleList_cons reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:extension:patternmatching:MRuleList");
		if (!common.TypeRep.unify(resultType, givenType))
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:patternmatching:mRuleList_cons AST.");
		if (childASTs.length != 3)
			throw new common.exceptions.SilverError("Production silver:extension:patternmatching:mRuleList_cons expected 3 child(ren), but got " + childASTs.length + ".");
		final String[] expectedAnnotationNames = {"core:location"};
		if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames))
			throw new common.exceptions.SilverError("Production silver:extension:patternmatching:mRuleList_cons expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		Object c_h = null;
		try {
			c_h = common.Reflection.reify(rules, new common.BaseTypeRep("silver:extension:patternmatching:MatchRule"), childASTs[0]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:patternmatching:mRuleList_cons", "h", 3, 0, e);
		}
		Object c_vbar = null;
		try {
			c_vbar = common.Reflection.reify(rules, new common.BaseTypeRep("silver:extension:patternmatching:Vbar_kwd"), childASTs[1]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:patternmatching:mRuleList_cons", "vbar", 3, 1, e);
		}
		Object c_t = null;
		try {
			c_t = common.Reflection.reify(rules, new common.BaseTypeRep("silver:extension:patternmatching:MRuleList"), childASTs[2]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:patternmatching:mRuleList_cons", "t", 3, 2, e);
		}
		Object a_core_location = null;
		try {
			// annotationASTs[0] is the location, because the names check admits only that one
			// name.
			a_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:extension:patternmatching:mRuleList_cons", "core:location", e);
		}
		return new PmRuleList_cons(c_h, c_vbar, c_t, a_core_location);
	}

	public static final common.NodeFactory<NMRuleList> factory = new Factory();

	public static final class Factory extends common.NodeFactory<NMRuleList> {
		@Override
		public final NMRuleList invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Positional: children 0, 1 and 2 are head, bar and tail, and annotation 0 is the
			// location.
			return new PmRuleList_cons(children[0], children[1], children[2], annotations[0]);
		}

		@Override
		public final common.FunctionTypeRep getType() {
			// The signature lists MatchRule, Vbar_kwd and MRuleList children, one Location
			// annotation, and result MRuleList; it must stay consistent with getType and reify.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:extension:patternmatching:MRuleList"), new common.TypeRep[] {new common.BaseTypeRep("silver:extension:patternmatching:MatchRule"), new common.BaseTypeRep("silver:extension:patternmatching:Vbar_kwd"), new common.BaseTypeRep("silver:extension:patternmatching:MRuleList")}, new String[] {"core:location"}, new common.TypeRep[] {new common.BaseTypeRep("core:Location")});
		}

		@Override
		public final String toString() {
			return "silver:extension:patternmatching:mRuleList_cons";
		}
	}
}
