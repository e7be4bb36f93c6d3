/*
 * Defines the makeTestSuite declaration, which forwards to a generated abstract production.
 * evalForward reads the identifier's lexeme and the declaration's location annotation. From them
 * it assembles the syntax tree of a production that declares a testsToPerform collection attribute
 * of type [Test], seeds it with the empty list, and forwards to consolidateTestSuite applied to
 * it. Its unparse attribute prints the declaration back as source. getType, reify and the Factory
 * check or rebuild the three children (keyword, name, semicolon) plus the single location
 * annotation.
 */
package silver.extension.testing;

/**
 * makeTestSuite nme; declares the test suite nme, to which equality tests add themselves.
 */
public final class PmakeTestSuite_p extends silver.definition.core.NAGDcl {
	/**
	 * Child indexes, in the order of the constructor, the Factory's children array and reify's
	 * childASTs.
	 */
	public static final int i_kwd = 0;
	public static final int i_nme = 1;
	public static final int i_semi = 2;

	public static final Class<?>[] childTypes = {TMakeTestSuite_t.class, silver.definition.core.TIdLower_t.class, silver.definition.core.TSemi_t.class};

	/**
	 * Number of local attributes as counted in Init for this production; it sizes the three local
	 * tables below.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_testing_makeTestSuite_p;
	public static final String[] occurs_local = new String[num_local_attrs];

	/**
	 * One slot per inherited attribute of AGDcl, read through getForwardInheritedAttributes.
	 */
	public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[silver.definition.core.NAGDcl.num_inh_attrs];
	/**
	 * Slots for synthesized equations, indexed by the AGDcl attribute numbers;
	 * initProductionAttributeDefinitions fills the unparse slot.
	 */
	public static final common.Lazy[] synthesizedAttributes = new common.Lazy[silver.definition.core.NAGDcl.num_syn_attrs];
	/**
	 * Three entries, one per child; none is filled in the static block.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[3][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	static {
	}

	private Object child_kwd;
	/**
	 * Each getter demands its child and stores the result back, so the field holds the evaluated
	 * token afterwards; getChildLazy returns whatever is stored.
	 */
	public final TMakeTestSuite_t getChild_kwd() {
		return (TMakeTestSuite_t) (child_kwd = common.Util.demand(child_kwd));
	}
	private Object child_nme;
	public final silver.definition.core.TIdLower_t getChild_nme() {
		return (silver.definition.core.TIdLower_t) (child_nme = common.Util.demand(child_nme));
	}
	private Object child_semi;
	public final silver.definition.core.TSemi_t getChild_semi() {
		return (silver.definition.core.TSemi_t) (child_semi = common.Util.demand(child_semi));
	}

	public PmakeTestSuite_p(final Object c_kwd, final Object c_nme, final Object c_semi, final Object a_core_location) {
		super(a_core_location);
		this.child_kwd = c_kwd;
		this.child_nme = c_nme;
		this.child_semi = c_semi;
	}

	/**
	 * Takes an origin but builds the node exactly as the constructor does.
	 */
	public static PmakeTestSuite_p rtConstruct(final core.NOriginInfo origin, final Object c_kwd, final Object c_nme, final Object c_semi, final Object a_core_location) {
		return new PmakeTestSuite_p(c_kwd, c_nme, c_semi, a_core_location);
	}

	/**
	 * Demands the selected child; an index outside 0..2 gives null.
	 */
	@Override
	public Object getChild(final int index) {
		switch (index) {
		case i_kwd: return getChild_kwd();
		case i_nme: return getChild_nme();
		case i_semi: return getChild_semi();
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		// Returns the stored child without demanding it.
		switch (index) {
		case i_kwd: return child_kwd;
		case i_nme: return child_nme;
		case i_semi: return child_semi;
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
		// Always true: every instance forwards to the tree built by evalForward.
		return true;
	}

	/**
	 * Builds the forwarded-to declaration. The production's name is the lexeme of the nme token,
	 * its left side is t::TestSuite, its right side is empty and it has no type constraints.
	 */
	@Override
	public common.Node evalForward(final common.DecoratedNode context) {
		// The origin context records the undecorated declaration; every PbogusLoc and helper call
		// in the generated tree receives it.
		final common.OriginContext originCtx = new common.OriginContext(context.undecorate(), null);
		// The location annotation on this declaration, given to most generated nodes; the literal
		// keyword and punctuation tokens get core.PbogusLoc instead.
		final core.NLocation l = ((silver.definition.core.NAGDcl) context.undecorate()).getAnno_core_location();
		// The type expression [Test], written as list brackets around the nominal type Test.
		final Object testType = new silver.extension.list.PlistTypeExpr(new silver.extension.list.TLSqr_t(new common.StringCatter("["), core.PbogusLoc.invoke(originCtx)),
			new silver.definition.type.syntax.PnominalTypeExpr(new silver.definition.core.PqNameTypeId(new silver.definition.core.TIdUpper_t(new common.StringCatter("Test"), l), l), l), new silver.extension.list.TRSqr_t(new common.StringCatter("]"), core.PbogusLoc.invoke(originCtx)), l);
		// production attribute testsToPerform :: [Test] with ++;
		final Object dcl = new silver.modification.collection.PcollectionAttributeDclProd(new silver.definition.core.TProduction_kwd(new common.StringCatter("production"), core.PbogusLoc.invoke(originCtx)), new silver.definition.core.TAttribute_kwd(new common.StringCatter("attribute"), core.PbogusLoc.invoke(originCtx)),
			silver.definition.core.Pname.invoke(originCtx, new common.StringCatter("testsToPerform"), l), new silver.definition.core.TColonColon_t(new common.StringCatter("::"), core.PbogusLoc.invoke(originCtx)), testType, new silver.definition.core.TWith_kwd(new common.StringCatter("with"), core.PbogusLoc.invoke(originCtx)),
			new silver.modification.collection.PplusPlusOperator(new silver.definition.core.TPlusPlus_t(new common.StringCatter("++"), core.PbogusLoc.invoke(originCtx)), l), new silver.definition.core.TSemi_t(new common.StringCatter(";"), core.PbogusLoc.invoke(originCtx)), l);
		// testsToPerform := [];
		final Object base = new silver.modification.collection.PvalContainsBase(silver.definition.core.PqName.invoke(originCtx, l, new common.StringCatter("testsToPerform")),
			new silver.modification.collection.TBaseContains_t(new common.StringCatter(":="), core.PbogusLoc.invoke(originCtx)), new silver.extension.list.PemptyList(new silver.extension.list.TLSqr_t(new common.StringCatter("["), core.PbogusLoc.invoke(originCtx)), new silver.extension.list.TRSqr_t(new common.StringCatter("]"), core.PbogusLoc.invoke(originCtx)), l), new silver.definition.core.TSemi_t(new common.StringCatter(";"), core.PbogusLoc.invoke(originCtx)), l);
		// forwards to consolidateTestSuite(testsToPerform);
		final Object fwd = new silver.definition.core.PforwardsTo(new silver.definition.core.TForwards_kwd(new common.StringCatter("forwards"), core.PbogusLoc.invoke(originCtx)), new silver.definition.core.TTo_kwd(new common.StringCatter("to"), core.PbogusLoc.invoke(originCtx)),
			silver.definition.core.PmkStrFunctionInvocation.invoke(originCtx, l, new common.StringCatter("consolidateTestSuite"),
				new common.ConsCell(new silver.definition.core.PbaseExpr(silver.definition.core.PqName.invoke(originCtx, l, new common.StringCatter("testsToPerform")), l), common.ConsCell.nil)),
			new silver.definition.core.TSemi_t(new common.StringCatter(";"), core.PbogusLoc.invoke(originCtx)), l);
		// Statements are appended to an empty list with snoc, so the generated body lists them in
		// the order of the array below: the attribute declaration, then its := base, then the
		// forward.
		Object stmts = new silver.definition.core.PproductionStmtsNil(l);
		// Each step passes the list built so far as the first argument, so earlier statements stay
		// in front.
		for (final Object s : new Object[] {dcl, base, fwd}) stmts = new silver.definition.core.PproductionStmtsSnoc(stmts, s, l);
		// abstract production nme t::TestSuite ::= { ... }
		return new silver.definition.core.PproductionDcl(new silver.definition.core.TAbstract_kwd(new common.StringCatter("abstract"), core.PbogusLoc.invoke(originCtx)), new silver.definition.core.TProduction_kwd(new common.StringCatter("production"), core.PbogusLoc.invoke(originCtx)),
			silver.definition.core.Pname.invoke(originCtx, ((common.Terminal) context.childAsIs(i_nme)).lexeme, l),
			new silver.definition.core.PproductionSignature(new silver.definition.type.syntax.PnilConstraint(l), new silver.definition.core.TCtxArrow_t(new common.StringCatter("=>"), core.PbogusLoc.invoke(originCtx)),
				new silver.definition.core.PproductionLHS(silver.definition.core.Pname.invoke(originCtx, new common.StringCatter("t"), l), new silver.definition.core.TColonColon_t(new common.StringCatter("::"), core.PbogusLoc.invoke(originCtx)),
					new silver.definition.type.syntax.PnominalTypeExpr(new silver.definition.core.PqNameTypeId(new silver.definition.core.TIdUpper_t(new common.StringCatter("TestSuite"), l), l), l), l),
				new silver.definition.core.TCCEQ_t(new common.StringCatter("::="), core.PbogusLoc.invoke(originCtx)), new silver.definition.core.PproductionRHSNil(l), l),
			new silver.definition.core.PproductionBody(new silver.definition.core.TLCurly_t(new common.StringCatter("{"), core.PbogusLoc.invoke(originCtx)), stmts, new silver.definition.core.TRCurly_t(new common.StringCatter("}"), core.PbogusLoc.invoke(originCtx)), l), l);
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
		// Indexes the local-attribute name table; the index must be below num_local_attrs.
		return occurs_local[index];
	}

	@Override
	public String getName() {
		// The qualified name, shared with the Factory's toString and every error message in this
		// class.
		return "silver:extension:testing:makeTestSuite_p";
	}

	@Override
	public final common.TypeRep getType() {
		try {
			// Each child's runtime type must unify with the terminal type declared for its slot; a
			// mismatch is reported with the child's name wrapped around the unification error.
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:extension:testing:MakeTestSuite_t"), common.Reflection.getType(getChild_kwd())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'kwd' of production 'silver:extension:testing:makeTestSuite_p'", e);
		}
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:IdLower_t"), common.Reflection.getType(getChild_nme())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'nme' of production 'silver:extension:testing:makeTestSuite_p'", e);
		}
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Semi_t"), common.Reflection.getType(getChild_semi())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'semi' of production 'silver:extension:testing:makeTestSuite_p'", e);
		}
		// Once all three children match, the node's type is plain AGDcl.
		return new common.BaseTypeRep("silver:definition:core:AGDcl");
	}

	static void initProductionAttributeDefinitions() {
		// Unparse rebuilds the source text from the name lexeme alone; for a name foo it yields
		// makeTestSuite foo; followed by a newline.
		synthesizedAttributes[silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_AGDcl] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = new common.OriginContext(context.undecorate(), null);
			return new common.StringCatter("makeTestSuite " + ((common.Terminal) context.childAsIs(i_nme)).lexeme.toString() + ";\n");
		}};

	}

	public static PmakeTestSuite_p reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		// The name and AST arrays run in parallel, pairing each annotation name with its value.
		assert annotationNames.length == annotationASTs.length;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:core:AGDcl");
		// The requested type must unify with AGDcl, the only type this production builds.
		if (!common.TypeRep.unify(resultType, givenType))
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:testing:makeTestSuite_p AST.");
		if (childASTs.length != 3)
			throw new common.exceptions.SilverError("Production silver:extension:testing:makeTestSuite_p expected 3 child(ren), but got " + childASTs.length + ".");
		// Annotation names must equal this one-element array exactly, so a missing or extra
		// annotation is rejected before any child is reified.
		final String[] expectedAnnotationNames = {"core:location"};
		if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames))
			throw new common.exceptions.SilverError("Production silver:extension:testing:makeTestSuite_p expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		// Children are reified in index order; a failure in one stops the rest and reports the
		// child's name, the child count 3 and its position.
		Object c_kwd = null;
		try {
			c_kwd = common.Reflection.reify(rules, new common.BaseTypeRep("silver:extension:testing:MakeTestSuite_t"), childASTs[0]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:testing:makeTestSuite_p", "kwd", 3, 0, e);
		}
		Object c_nme = null;
		try {
			c_nme = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:IdLower_t"), childASTs[1]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:testing:makeTestSuite_p", "nme", 3, 1, e);
		}
		Object c_semi = null;
		try {
			c_semi = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Semi_t"), childASTs[2]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:testing:makeTestSuite_p", "semi", 3, 2, e);
		}
		Object a_core_location = null;
		try {
			// annotationASTs[0] exists here because the check above required exactly one
			// annotation name, and the assertion pairs names with values.
			a_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:extension:testing:makeTestSuite_p", "core:location", e);
		}
		return new PmakeTestSuite_p(c_kwd, c_nme, c_semi, a_core_location);
	}

	public static final common.NodeFactory<silver.definition.core.NAGDcl> factory = new Factory();

	public static final class Factory extends common.NodeFactory<silver.definition.core.NAGDcl> {
		@Override
		public final silver.definition.core.NAGDcl invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Positional: children[0..2] are kwd, nme and semi, and annotations[0] is the
			// location.
			return new PmakeTestSuite_p(children[0], children[1], children[2], annotations[0]);
		}

		@Override
		public final common.FunctionTypeRep getType() {
			// Three terminal parameters and one named annotation, core:location of type Location,
			// giving an AGDcl.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:core:AGDcl"), new common.TypeRep[] {new common.BaseTypeRep("silver:extension:testing:MakeTestSuite_t"), new common.BaseTypeRep("silver:definition:core:IdLower_t"), new common.BaseTypeRep("silver:definition:core:Semi_t")}, new String[] {"core:location"}, new common.TypeRep[] {new common.BaseTypeRep("core:Location")});
		}

		@Override
		public final String toString() {
			return "silver:extension:testing:makeTestSuite_p";
		}
	}
}
