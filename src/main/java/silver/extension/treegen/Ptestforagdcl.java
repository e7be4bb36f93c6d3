/*
 * Implements the declaration form testFor nt, fn; as a production whose meaning comes entirely
 * from its forward, a sequence of ordinary declarations. Lazy local attributes compute several
 * pieces on demand: the location, the known productions of nt from the inherited env, and the name
 * testFor plus the last segment of nt's name. They also compute the signature, statements and body
 * of a Boolean function with no parameters, which fundcl assembles into that function. evalForward
 * joins fundcl with one generateTestFor declaration per production into an appendAGDcl chain
 * ending in emptyAGDcl. getType checks each child's runtime type, and reify rebuilds the node from
 * an AST after checking its shape.
 */
package silver.extension.treegen;

/**
 * testFor nt, fn; gives, for each production of nt, a test applying fn to a random tree built by it, and testFor<NT>, which runs them all at once.
 */
public final class Ptestforagdcl extends silver.definition.core.NAGDcl {
	/**
	 * Child slot indexes; their order matches childTypes, the constructor, reify's childASTs and
	 * Factory's children array.
	 */
	public static final int i_kwd = 0;
	public static final int i_nt = 1;
	public static final int i_comma = 2;
	public static final int i_fn = 3;
	public static final int i_semi = 4;

	/**
	 * kwd, comma and semi are terminals; only the two QName children get inherited-attribute
	 * tables in the static block.
	 */
	public static final Class<?>[] childTypes = {TTestFor_t.class, silver.definition.core.NQName.class, silver.definition.core.TComma_t.class, silver.definition.core.NQName.class, silver.definition.core.TSemi_t.class};

	public static final int num_local_attrs = Init.count_local__ON__silver_extension_treegen_testforagdcl;
	public static final String[] occurs_local = new String[num_local_attrs];

	/**
	 * forwardInheritedAttributes and synthesizedAttributes are shared static tables, sized by
	 * AGDcl's counts and indexed by getForwardInheritedAttributes and getSynthesized.
	 */
	public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[silver.definition.core.NAGDcl.num_inh_attrs];
	public static final common.Lazy[] synthesizedAttributes = new common.Lazy[silver.definition.core.NAGDcl.num_syn_attrs];
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[5][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	static {
		childInheritedAttributes[i_nt] = new common.Lazy[silver.definition.core.NQName.num_inh_attrs];
		childInheritedAttributes[i_fn] = new common.Lazy[silver.definition.core.NQName.num_inh_attrs];
	}

	private Object child_kwd;
	public final TTestFor_t getChild_kwd() {
		return (TTestFor_t) (child_kwd = common.Util.demand(child_kwd));
	}
	private Object child_nt;
	public final silver.definition.core.NQName getChild_nt() {
		return (silver.definition.core.NQName) (child_nt = common.Util.demand(child_nt));
	}
	private Object child_comma;
	public final silver.definition.core.TComma_t getChild_comma() {
		return (silver.definition.core.TComma_t) (child_comma = common.Util.demand(child_comma));
	}
	private Object child_fn;
	public final silver.definition.core.NQName getChild_fn() {
		return (silver.definition.core.NQName) (child_fn = common.Util.demand(child_fn));
	}
	private Object child_semi;
	public final silver.definition.core.TSemi_t getChild_semi() {
		return (silver.definition.core.TSemi_t) (child_semi = common.Util.demand(child_semi));
	}

	/**
	 * The location annotation goes to the AGDcl superclass, where the local l and evalForward read
	 * it back through getAnno_core_location.
	 */
	public Ptestforagdcl(final Object c_kwd, final Object c_nt, final Object c_comma, final Object c_fn, final Object c_semi, final Object a_core_location) {
		super(a_core_location);
		this.child_kwd = c_kwd;
		this.child_nt = c_nt;
		this.child_comma = c_comma;
		this.child_fn = c_fn;
		this.child_semi = c_semi;
	}

	/**
	 * origin is ignored; the node is built exactly as the constructor does.
	 */
	public static Ptestforagdcl rtConstruct(final core.NOriginInfo origin, final Object c_kwd, final Object c_nt, final Object c_comma, final Object c_fn, final Object c_semi, final Object a_core_location) {
		return new Ptestforagdcl(c_kwd, c_nt, c_comma, c_fn, c_semi, a_core_location);
	}

	@Override
	public Object getChild(final int index) {
		switch (index) {
		case i_kwd: return getChild_kwd();
		case i_nt: return getChild_nt();
		case i_comma: return getChild_comma();
		case i_fn: return getChild_fn();
		case i_semi: return getChild_semi();
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
		case i_kwd: return child_kwd;
		case i_nt: return child_nt;
		case i_comma: return child_comma;
		case i_fn: return child_fn;
		case i_semi: return child_semi;
		default: return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 5;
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
		// Always true, so the runtime takes this node's forward tree from evalForward.
		return true;
	}

	@Override
	public common.Node evalForward(final common.DecoratedNode context) {
		// This origin context is handed to every generateTestFor call below.
		final common.OriginContext originCtx = new common.OriginContext(context.undecorate(), null);
		final java.util.ArrayList<Object> dcls = new java.util.ArrayList<Object>();
		// fundcl is added first so the combined test function comes before the per-production
		// tests in the forward.
		dcls.add(context.localAsIs(Init.fundcl__ON__silver_extension_treegen_testforagdcl));
		for (common.ConsCell c = (common.ConsCell) context.localAsIs(Init.prods__ON__silver_extension_treegen_testforagdcl); !c.nil(); c = c.tail()) {
			// For each production a separate test declaration is built from that production's
			// entry, fn's name (forced here) and the shared location (passed unforced).
			dcls.add(PgenerateTestFor.invoke(originCtx, c.headLazy(), context.childDecorated(i_fn).synthesized(silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_QName), context.localAsIsLazy(Init.l__ON__silver_extension_treegen_testforagdcl)));
		}
		// A fold of appendAGDcl over the given declarations, ending in emptyAGDcl.
		final core.NLocation l = ((silver.definition.core.NAGDcl) context.undecorate()).getAnno_core_location();
		// Example: with fundcl and two productions t1 and t2, the forward is append(fundcl,
		// append(t1, append(t2, empty))), all at the node's location.
		Object r = new silver.definition.core.PemptyAGDcl(l);
		for (int i = dcls.size() - 1; i >= 0; i--) r = new silver.definition.core.PappendAGDcl(dcls.get(i), r, l);
		return (silver.definition.core.NAGDcl) r;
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
		return "silver:extension:treegen:testforagdcl";
	}

	@Override
	public final common.TypeRep getType() {
		try {
			// Each child is unified with its declared type; a mismatch raises SilverInternalError,
			// which is rewrapped with the child's name so the trace shows which child failed.
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:extension:treegen:TestFor_t"), common.Reflection.getType(getChild_kwd())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'kwd' of production 'silver:extension:treegen:testforagdcl'", e);
		}
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:QName"), common.Reflection.getType(getChild_nt())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'nt' of production 'silver:extension:treegen:testforagdcl'", e);
		}
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Comma_t"), common.Reflection.getType(getChild_comma())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'comma' of production 'silver:extension:treegen:testforagdcl'", e);
		}
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:QName"), common.Reflection.getType(getChild_fn())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'fn' of production 'silver:extension:treegen:testforagdcl'", e);
		}
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Semi_t"), common.Reflection.getType(getChild_semi())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'semi' of production 'silver:extension:treegen:testforagdcl'", e);
		}
		return new common.BaseTypeRep("silver:definition:core:AGDcl");
	}

	static void initProductionAttributeDefinitions() {
		// Every syntax node built in these locals takes this location, except tokens, which get
		// bogusLoc.
		localAttributes[Init.l__ON__silver_extension_treegen_testforagdcl] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = new common.OriginContext(context.undecorate(), null);
			return ((silver.definition.core.NAGDcl) context.undecorate()).getAnno_core_location();
		}};
		localAttributes[Init.prods__ON__silver_extension_treegen_testforagdcl] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = new common.OriginContext(context.undecorate(), null);
			// nt is resolved through lookupType to its type declaration's fullName, and
			// getKnownProds takes that name together with the env inherited from the parent,
			// passed unforced.
			return silver.definition.env.PgetKnownProds.invoke(originCtx, ((common.DecoratedNode) context.childDecorated(i_nt).synthesized(silver.definition.core.Init.silver_definition_core_lookupType__ON__silver_definition_core_QName))
				.synthesized(silver.definition.core.Init.silver_definition_env_fullName__ON__silver_definition_core_QNameLookup), context.contextInheritedLazy(silver.definition.core.Init.silver_definition_env_env__ON__silver_definition_core_AGDcl));
		}};
		localAttributes[Init.generatedName__ON__silver_extension_treegen_testforagdcl] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = new common.OriginContext(context.undecorate(), null);
			// The text after the last colon is kept, e.g. foo:bar:Expr yields testForExpr; a name
			// with no colon is used whole because lastIndexOf returns -1.
			final String n = context.childDecorated(i_nt).synthesized(silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_QName).toString();
			return new common.StringCatter("testFor" + n.substring(n.lastIndexOf(':') + 1));
		}};
		// Assembles the combined function from the generatedName, sig and body locals, so forcing
		// fundcl forces those three.
		localAttributes[Init.fundcl__ON__silver_extension_treegen_testforagdcl] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = new common.OriginContext(context.undecorate(), null);
			final core.NLocation l = (core.NLocation) context.localAsIs(Init.l__ON__silver_extension_treegen_testforagdcl);
			return new silver.definition.core.PfunctionDcl(new silver.definition.core.TFunction_kwd(new common.StringCatter("function"), core.PbogusLoc.invoke(originCtx)),
				silver.definition.core.Pname.invoke(originCtx, context.localAsIsLazy(Init.generatedName__ON__silver_extension_treegen_testforagdcl), l),
				context.localAsIs(Init.sig__ON__silver_extension_treegen_testforagdcl), context.localAsIs(Init.body__ON__silver_extension_treegen_testforagdcl), l);
		}};
		localAttributes[Init.sig__ON__silver_extension_treegen_testforagdcl] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = new common.OriginContext(context.undecorate(), null);
			// Boolean ::=
			final core.NLocation l = (core.NLocation) context.localAsIs(Init.l__ON__silver_extension_treegen_testforagdcl);
			// An empty constraint list and an empty right-hand side give a signature with no
			// constraints and no parameters.
			return new silver.definition.core.PfunctionSignature(new silver.definition.type.syntax.PnilConstraint(l),
				new silver.definition.core.TCtxArrow_t(new common.StringCatter("=>"), core.PbogusLoc.invoke(originCtx)),
				new silver.definition.core.PfunctionLHS(new silver.definition.type.syntax.PtyperepTypeExpr(new silver.definition.type.PboolType(), l), l),
				new silver.definition.core.TCCEQ_t(new common.StringCatter("::="), core.PbogusLoc.invoke(originCtx)),
				new silver.definition.core.PproductionRHSNil(l), l);
		}};
		localAttributes[Init.body__ON__silver_extension_treegen_testforagdcl] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = new common.OriginContext(context.undecorate(), null);
			final core.NLocation l = (core.NLocation) context.localAsIs(Init.l__ON__silver_extension_treegen_testforagdcl);
			// Snoc appends at the end, so folding from Nil keeps stmts in order: the depth
			// declaration, then the return.
			Object stmts = new silver.definition.core.PproductionStmtsNil(l);
			for (common.ConsCell c = (common.ConsCell) context.localAsIs(Init.stmts__ON__silver_extension_treegen_testforagdcl); !c.nil(); c = c.tail()) {
				stmts = new silver.definition.core.PproductionStmtsSnoc(stmts, c.headLazy(), l);
			}
			return new silver.definition.core.PproductionBody(new silver.definition.core.TLCurly_t(new common.StringCatter("{"), core.PbogusLoc.invoke(originCtx)), stmts,
				new silver.definition.core.TRCurly_t(new common.StringCatter("}"), core.PbogusLoc.invoke(originCtx)), l);
		}};
		localAttributes[Init.stmts__ON__silver_extension_treegen_testforagdcl] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = new common.OriginContext(context.undecorate(), null);
			// local current__depth :: Integer = 1; return fn(<tree of p1>) && ... && true;
			final core.NLocation l = (core.NLocation) context.localAsIs(Init.l__ON__silver_extension_treegen_testforagdcl);
			final Object fn = context.childDecorated(i_fn).synthesized(silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_QName);
			Object all = new silver.definition.core.PtrueConst(new silver.definition.core.TTrue_kwd(new common.StringCatter("true"), core.PbogusLoc.invoke(originCtx)), l);
			final java.util.ArrayList<Object> ps = new java.util.ArrayList<Object>();
			// prods is copied into an array so the loop below can walk it backwards.
			for (common.ConsCell c = (common.ConsCell) context.localAsIs(Init.prods__ON__silver_extension_treegen_testforagdcl); !c.nil(); c = c.tail()) ps.add(c.headLazy());
			// Walking backwards and wrapping each test around the accumulator keeps source order;
			// prods [p1, p2] give fn(g1) && (fn(g2) && true), and an empty prods list gives just
			// true.
			for (int i = ps.size() - 1; i >= 0; i--) {
				// Each test calls fn by name with a single argument, the expression
				// deriveGenerateOn builds for that production at location l.
				final Object test = silver.definition.core.PmkStrFunctionInvocation.invoke(originCtx, l, fn, new common.ConsCell(PderiveGenerateOn.invoke(originCtx, ps.get(i), l), common.ConsCell.nil));
				all = new silver.definition.core.Pand(test, new silver.definition.core.TAnd_t(new common.StringCatter("&&"), core.PbogusLoc.invoke(originCtx)), all, l);
			}
			// Uses the short local declaration form, with its type given directly as the Integer
			// type rep.
			final Object depth = new silver.extension.convenience.PshortLocalDecl(new silver.definition.core.TLocal_kwd(new common.StringCatter("local"), core.PbogusLoc.invoke(originCtx)),
				silver.definition.core.Pname.invoke(originCtx, new common.StringCatter("current__depth"), l),
				new silver.definition.core.TColonColon_t(new common.StringCatter("::"), core.PbogusLoc.invoke(originCtx)),
				new silver.definition.type.syntax.PtyperepTypeExpr(new silver.definition.type.PintType(), l),
				new silver.definition.core.TEqual_t(new common.StringCatter("="), core.PbogusLoc.invoke(originCtx)),
				new silver.definition.core.PintConst(new silver.definition.core.TInt_t(new common.StringCatter("1"), core.PbogusLoc.invoke(originCtx)), l),
				new silver.definition.core.TSemi_t(new common.StringCatter(";"), core.PbogusLoc.invoke(originCtx)), l);
			final Object ret = new silver.definition.core.PreturnDef(new silver.definition.core.TReturn_kwd(new common.StringCatter("return"), core.PbogusLoc.invoke(originCtx)), all,
				new silver.definition.core.TSemi_t(new common.StringCatter(";"), core.PbogusLoc.invoke(originCtx)), l);
			// The statement list holds exactly two entries, in the order body's Snoc fold
			// preserves.
			return new common.ConsCell(depth, new common.ConsCell(ret, common.ConsCell.nil));
		}};

	}

	public static Ptestforagdcl reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		// Every annotation name needs a matching AST, because annotationASTs[0] is read below.
		assert annotationNames.length == annotationASTs.length;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:core:AGDcl");
		// The requested result type must unify with AGDcl; otherwise the error names both types.
		if (!common.TypeRep.unify(resultType, givenType))
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:treegen:testforagdcl AST.");
		if (childASTs.length != 5)
			throw new common.exceptions.SilverError("Production silver:extension:treegen:testforagdcl expected 5 child(ren), but got " + childASTs.length + ".");
		final String[] expectedAnnotationNames = {"core:location"};
		// Arrays.equals demands the same names in the same order, so an extra, missing or renamed
		// annotation is rejected.
		if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames))
			throw new common.exceptions.SilverError("Production silver:extension:treegen:testforagdcl expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		Object c_kwd = null;
		try {
			// Children are reified in slot order; the first failure raises an exception carrying
			// the child's name, the child count and its index.
			c_kwd = common.Reflection.reify(rules, new common.BaseTypeRep("silver:extension:treegen:TestFor_t"), childASTs[0]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:treegen:testforagdcl", "kwd", 5, 0, e);
		}
		Object c_nt = null;
		try {
			c_nt = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:QName"), childASTs[1]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:treegen:testforagdcl", "nt", 5, 1, e);
		}
		Object c_comma = null;
		try {
			c_comma = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Comma_t"), childASTs[2]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:treegen:testforagdcl", "comma", 5, 2, e);
		}
		Object c_fn = null;
		try {
			c_fn = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:QName"), childASTs[3]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:treegen:testforagdcl", "fn", 5, 3, e);
		}
		Object c_semi = null;
		try {
			c_semi = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Semi_t"), childASTs[4]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:treegen:testforagdcl", "semi", 5, 4, e);
		}
		Object a_core_location = null;
		try {
			a_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:extension:treegen:testforagdcl", "core:location", e);
		}
		// The instance is built only after all five children and the location are reified.
		return new Ptestforagdcl(c_kwd, c_nt, c_comma, c_fn, c_semi, a_core_location);
	}

	public static final common.NodeFactory<silver.definition.core.NAGDcl> factory = new Factory();

	public static final class Factory extends common.NodeFactory<silver.definition.core.NAGDcl> {
		@Override
		public final silver.definition.core.NAGDcl invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// annotations[0] is the location, the only annotation this production declares.
			return new Ptestforagdcl(children[0], children[1], children[2], children[3], children[4], annotations[0]);
		}

		@Override
		public final common.FunctionTypeRep getType() {
			// The type lists five positional children and one named annotation, core:location of
			// type Location.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:core:AGDcl"), new common.TypeRep[] {new common.BaseTypeRep("silver:extension:treegen:TestFor_t"), new common.BaseTypeRep("silver:definition:core:QName"), new common.BaseTypeRep("silver:definition:core:Comma_t"), new common.BaseTypeRep("silver:definition:core:QName"), new common.BaseTypeRep("silver:definition:core:Semi_t")}, new String[] {"core:location"}, new common.TypeRep[] {new common.BaseTypeRep("core:Location")});
		}

		@Override
		public final String toString() {
			return "silver:extension:treegen:testforagdcl";
		}
	}
}
