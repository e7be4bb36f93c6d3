/*
 * Defines the expression node for `reifyUnchecked(e)`, holding the keyword, both parentheses and e
 * as four children plus a core:location annotation. It computes no translation of its own:
 * evalForward builds a call of the reify function literal on e and forwards to the core:fromRight
 * access on that result. Attribute equations live in static arrays shared by every instance;
 * initProductionAttributeDefinitions fills the unparse slot. The node is built by the constructor,
 * by rtConstruct, by Factory from argument arrays, or by reify from AST children after their
 * count, types and annotation names are checked.
 */
package silver.extension.reflection;

/**
 * reifyUnchecked(e): the value the AST e describes, failing at run time when it cannot be built.
 */
public final class PreifyUncheckedFunction extends silver.definition.core.NExpr {
	/**
	 * Child indexes used by getChild, getChildLazy, childInheritedAttributes and the childASTs
	 * positions in reify; they must match the constructor's argument order.
	 */
	public static final int i_kwd = 0;
	public static final int i_lp = 1;
	public static final int i_e = 2;
	public static final int i_rp = 3;

	public static final Class<?>[] childTypes = {TReifyUnchecked_kwd.class, silver.definition.core.TLParen_t.class, silver.definition.core.NExpr.class, silver.definition.core.TRParen_t.class};

	/**
	 * Local attribute count comes from the reflection Init counter, so the arrays below have one
	 * slot per local declared for this production.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_reflection_reifyUncheckedFunction;
	public static final String[] occurs_local = new String[num_local_attrs];

	/**
	 * These arrays are static: an equation is stored once per production and read by every node of
	 * it through the getters below.
	 */
	public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[silver.definition.core.NExpr.num_inh_attrs];
	public static final common.Lazy[] synthesizedAttributes = new common.Lazy[silver.definition.core.NExpr.num_syn_attrs];
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[4][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	static {
		// Only e gets an inherited-attribute array; the slots of the three terminal children stay
		// null, and getChildInheritedAttributes returns that null for them.
		childInheritedAttributes[i_e] = new common.Lazy[silver.definition.core.NExpr.num_inh_attrs];
	}

	/**
	 * Holds either the child or an unevaluated value until the getter first demands it.
	 */
	private Object child_kwd;
	public final TReifyUnchecked_kwd getChild_kwd() {
		// Stores the demanded result back in the field, so later calls hand demand the value it
		// returned instead of the original.
		return (TReifyUnchecked_kwd) (child_kwd = common.Util.demand(child_kwd));
	}
	private Object child_lp;
	public final silver.definition.core.TLParen_t getChild_lp() {
		return (silver.definition.core.TLParen_t) (child_lp = common.Util.demand(child_lp));
	}
	private Object child_e;
	public final silver.definition.core.NExpr getChild_e() {
		return (silver.definition.core.NExpr) (child_e = common.Util.demand(child_e));
	}
	private Object child_rp;
	public final silver.definition.core.TRParen_t getChild_rp() {
		return (silver.definition.core.TRParen_t) (child_rp = common.Util.demand(child_rp));
	}

	/**
	 * Children are stored as given, possibly unevaluated; nothing is forced or type-checked here.
	 */
	public PreifyUncheckedFunction(final Object c_kwd, final Object c_lp, final Object c_e, final Object c_rp, final Object a_core_location) {
		super(a_core_location);
		this.child_kwd = c_kwd;
		this.child_lp = c_lp;
		this.child_e = c_e;
		this.child_rp = c_rp;
	}

	public static PreifyUncheckedFunction rtConstruct(final core.NOriginInfo origin, final Object c_kwd, final Object c_lp, final Object c_e, final Object c_rp, final Object a_core_location) {
		return new PreifyUncheckedFunction(c_kwd, c_lp, c_e, c_rp, a_core_location);
	}

	@Override
	public Object getChild(final int index) {
		switch (index) {
		case i_kwd: return getChild_kwd();
		case i_lp: return getChild_lp();
		case i_e: return getChild_e();
		case i_rp: return getChild_rp();
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
		case i_kwd: return child_kwd;
		case i_lp: return child_lp;
		case i_e: return child_e;
		case i_rp: return child_rp;
		default: return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 4;
	}

	@Override
	public common.Lazy getSynthesized(final int index) {
		// A slot whose equation was never set, including unparse before
		// initProductionAttributeDefinitions runs, yields null.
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
		// Always true: the node's meaning comes from the tree evalForward builds.
		return true;
	}

	@Override
	public common.Node evalForward(final common.DecoratedNode context) {
		// All new nodes share the origin context of this node and its location l; the keyword and
		// dot tokens get PbogusLoc instead.
		final common.OriginContext originCtx = new common.OriginContext(context.undecorate(), null);
		final core.NLocation l = ((silver.definition.core.NExpr) context.undecorate()).getAnno_core_location();
		// reify(e).fromRight
		final Object reified = silver.definition.core.PmkFullFunctionInvocation.invoke(originCtx, l,
			new silver.definition.core.PreifyFunctionLiteral(new silver.definition.core.TReify_kwd(new common.StringCatter("reify"), core.PbogusLoc.invoke(originCtx)), l),
			new common.ConsCell(common.Thunk.transformUndecorate(context.childDecoratedLazy(i_e)), common.ConsCell.nil), common.ConsCell.nil);
		// Wraps the call in an access of the fully qualified core:fromRight, so
		// `reifyUnchecked(x)` forwards to `reify(x).core:fromRight`, and e enters the call as the
		// undecorated form of its decorated child.
		return new silver.definition.core.Paccess(reified, new silver.definition.core.TDot_t(new common.StringCatter("."), core.PbogusLoc.invoke(originCtx)),
			new silver.definition.core.PqNameAttrOccur(silver.definition.core.PqName.invoke(originCtx, l, new common.StringCatter("core:fromRight")), l), l);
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
		return "silver:extension:reflection:reifyUncheckedFunction";
	}

	@Override
	public final common.TypeRep getType() {
		// Each child's run-time type is unified with its declared type in order kwd, lp, e, rp; a
		// failed unification or any SilverException from the check is rethrown as a TraceException
		// naming that child.
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:extension:reflection:ReifyUnchecked_kwd"), common.Reflection.getType(getChild_kwd())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'kwd' of production 'silver:extension:reflection:reifyUncheckedFunction'", e);
		}
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:LParen_t"), common.Reflection.getType(getChild_lp())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'lp' of production 'silver:extension:reflection:reifyUncheckedFunction'", e);
		}
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Expr"), common.Reflection.getType(getChild_e())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'e' of production 'silver:extension:reflection:reifyUncheckedFunction'", e);
		}
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:RParen_t"), common.Reflection.getType(getChild_rp())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'rp' of production 'silver:extension:reflection:reifyUncheckedFunction'", e);
		}
		// Reached only when all four children unified, and then always Expr.
		return new common.BaseTypeRep("silver:definition:core:Expr");
	}

	static void initProductionAttributeDefinitions() {
		// Unparse is "reifyUnchecked(" plus e's unparse plus ")"; for e unparsing as "f(x)" the
		// result is "reifyUnchecked(f(x))".
		synthesizedAttributes[silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Expr] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = new common.OriginContext(context.undecorate(), null);
			return new common.StringCatter("reifyUnchecked(" + context.childDecorated(i_e).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Expr).toString() + ")");
		}};

	}

	public static PreifyUncheckedFunction reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		// The assert runs only with assertions enabled; the checks below throw SilverError
		// regardless.
		assert annotationNames.length == annotationASTs.length;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:core:Expr");
		// resultType is unified with Expr first, so a request for any other type fails before any
		// child is read.
		if (!common.TypeRep.unify(resultType, givenType))
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:reflection:reifyUncheckedFunction AST.");
		// Exactly four child ASTs are required; with three, the message ends "expected 4
		// child(ren), but got 3."
		if (childASTs.length != 4)
			throw new common.exceptions.SilverError("Production silver:extension:reflection:reifyUncheckedFunction expected 4 child(ren), but got " + childASTs.length + ".");
		final String[] expectedAnnotationNames = {"core:location"};
		// Annotation names must equal the array exactly, in order and count, so a missing or extra
		// annotation fails here.
		if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames))
			throw new common.exceptions.SilverError("Production silver:extension:reflection:reifyUncheckedFunction expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		Object c_kwd = null;
		try {
			// Each child is reified against its declared type; a failure is wrapped with the
			// child's name, the child count 4 and its index.
			c_kwd = common.Reflection.reify(rules, new common.BaseTypeRep("silver:extension:reflection:ReifyUnchecked_kwd"), childASTs[0]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:reflection:reifyUncheckedFunction", "kwd", 4, 0, e);
		}
		Object c_lp = null;
		try {
			c_lp = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:LParen_t"), childASTs[1]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:reflection:reifyUncheckedFunction", "lp", 4, 1, e);
		}
		Object c_e = null;
		try {
			c_e = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Expr"), childASTs[2]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:reflection:reifyUncheckedFunction", "e", 4, 2, e);
		}
		Object c_rp = null;
		try {
			c_rp = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:RParen_t"), childASTs[3]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:reflection:reifyUncheckedFunction", "rp", 4, 3, e);
		}
		Object a_core_location = null;
		try {
			// The only annotation, core:location, is reified as core:Location from
			// annotationASTs[0], which the name check above guarantees exists.
			a_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:extension:reflection:reifyUncheckedFunction", "core:location", e);
		}
		return new PreifyUncheckedFunction(c_kwd, c_lp, c_e, c_rp, a_core_location);
	}

	public static final common.NodeFactory<silver.definition.core.NExpr> factory = new Factory();

	public static final class Factory extends common.NodeFactory<silver.definition.core.NExpr> {
		@Override
		public final silver.definition.core.NExpr invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Takes children by position 0 to 3 in kwd, lp, e, rp order and the one annotation
			// from annotations[0].
			return new PreifyUncheckedFunction(children[0], children[1], children[2], children[3], annotations[0]);
		}

		@Override
		public final common.FunctionTypeRep getType() {
			// Reports a function from the four child types to Expr, with the single named
			// annotation core:location of type core:Location.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:core:Expr"), new common.TypeRep[] {new common.BaseTypeRep("silver:extension:reflection:ReifyUnchecked_kwd"), new common.BaseTypeRep("silver:definition:core:LParen_t"), new common.BaseTypeRep("silver:definition:core:Expr"), new common.BaseTypeRep("silver:definition:core:RParen_t")}, new String[] {"core:location"}, new common.TypeRep[] {new common.BaseTypeRep("core:Location")});
		}

		@Override
		public final String toString() {
			return "silver:extension:reflection:reifyUncheckedFunction";
		}
	}
}
