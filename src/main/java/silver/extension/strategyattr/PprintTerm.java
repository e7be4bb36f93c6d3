/*
 * Defines the printTerm strategy node. It has no children, and its unparse is the fixed text
 * printTerm. It reports itself total and contributes an empty list of lifted strategies. Its total
 * translation builds an expression that passes the production's output term to
 * core:unsafeTracePrint, with the term's hackUnparse text plus a newline as the message. Equations
 * are kept in static per-production arrays indexed by attribute numbers from Init;
 * initProductionAttributeDefinitions fills them, and until it runs the getters return null
 * entries. reify and the Factory both rebuild a node from the location and genName annotations,
 * taken in that order.
 */
package silver.extension.strategyattr;

/**
 * The strategy printTerm: prints the term and gives it back unchanged.
 */
public final class PprintTerm extends NStrategyExpr {

	/**
	 * Empty because the production takes no children; the annotations travel through the
	 * superclass constructor instead.
	 */
	public static final Class<?>[] childTypes = {};

	/**
	 * The local-attribute count comes from Init, and occurs_local is sized to it so local indices
	 * and names line up.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_strategyattr_printTerm;
	public static final String[] occurs_local = new String[num_local_attrs];

	/**
	 * Allocated at the nonterminal's full inherited and synthesized sizes, so any valid attribute
	 * index can be looked up even when this production leaves its slot null.
	 */
	public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NStrategyExpr.num_inh_attrs];
	public static final common.Lazy[] synthesizedAttributes = new common.Lazy[NStrategyExpr.num_syn_attrs];
	/**
	 * Zero rows, since there are no children; getChildInheritedAttributes therefore throws
	 * ArrayIndexOutOfBoundsException for any key.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[0][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	static {
	}


	/**
	 * Both annotations go straight to NStrategyExpr, which is where getAnno_core_location later
	 * reads the location from.
	 */
	public PprintTerm(final Object a_core_location, final Object a_silver_extension_strategyattr_genName) {
		super(a_core_location, a_silver_extension_strategyattr_genName);
	}

	/**
	 * The origin argument is accepted for the common signature but not stored.
	 */
	public static PprintTerm rtConstruct(final core.NOriginInfo origin, final Object a_core_location, final Object a_silver_extension_strategyattr_genName) {
		return new PprintTerm(a_core_location, a_silver_extension_strategyattr_genName);
	}

	@Override
	public Object getChild(final int index) {
		// With no children, every index falls to the default and yields null.
		switch (index) {
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
		default: return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 0;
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
		return false;
	}

	/**
	 * Reached only if a caller ignores hasForward returning false; it fails loudly instead of
	 * producing a tree.
	 */
	@Override
	public common.Node evalForward(final common.DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:extension:strategyattr:printTerm erroneously claimed to forward");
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
		return "silver:extension:strategyattr:printTerm";
	}

	@Override
	public final common.TypeRep getType() {
		// A fresh type each call; there are no children whose types must be unified first.
		return new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr");
	}

	static void initProductionAttributeDefinitions() {
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_extension_strategyattr_StrategyExpr] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = new common.OriginContext(context.undecorate(), null);
			return new common.StringCatter("printTerm");
		}};
		// liftedStrategies is a collection attribute: the slot is created with CAliftedStrategies
		// only if nothing has set it yet, then this production sets its base value, here the empty
		// list.
		if (synthesizedAttributes[Init.silver_extension_strategyattr_liftedStrategies__ON__silver_extension_strategyattr_StrategyExpr] == null)
			synthesizedAttributes[Init.silver_extension_strategyattr_liftedStrategies__ON__silver_extension_strategyattr_StrategyExpr] = new CAliftedStrategies(Init.silver_extension_strategyattr_liftedStrategies__ON__silver_extension_strategyattr_StrategyExpr);
		((common.CollectionAttribute) synthesizedAttributes[Init.silver_extension_strategyattr_liftedStrategies__ON__silver_extension_strategyattr_StrategyExpr]).setBase(new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = new common.OriginContext(context.undecorate(), null);
			return common.ConsCell.nil;
		}});
		// Constant true, so a declaration using printTerm can take the total translation path.
		synthesizedAttributes[Init.silver_extension_strategyattr_isTotal__ON__silver_extension_strategyattr_StrategyExpr] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = new common.OriginContext(context.undecorate(), null);
			return true;
		}};
		synthesizedAttributes[Init.silver_extension_strategyattr_totalTranslation__ON__silver_extension_strategyattr_StrategyExpr] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = new common.OriginContext(context.undecorate(), null);
			// This node's location is reused for every syntax node the translation builds.
			final core.NLocation l = ((NStrategyExpr) context.undecorate()).getAnno_core_location();
			// Looks up the enclosing production's signature through Psequence.signature, decorates
			// its output element without inherited attributes, and takes that element's name, the
			// variable the printed term is bound to.
			final Object out = ((common.Node) Psequence.signature(context).synthesized(silver.definition.env.Init.silver_definition_env_outputElement__ON__silver_definition_env_NamedSignature)).decorate(context, (common.Lazy[]) null)
				.synthesized(silver.definition.env.Init.silver_definition_env_elementName__ON__silver_definition_env_NamedSignatureElement);
			// unsafeTracePrint(top, hackUnparse(top) ++ "\n")
			final Object nl = new silver.definition.core.PstringConst(new silver.definition.core.TString_t(new common.StringCatter("\"\\n\""), l), l);
			// The first argument to unsafeTracePrint is the output name itself, so the expression
			// evaluates to the unchanged term; the ++ token carries PbogusLoc rather than l.
			return Psequence.call(originCtx, "core:unsafeTracePrint", l, Psequence.name(originCtx, out, l),
				new silver.definition.core.PplusPlus(Psequence.call(originCtx, "core:hackUnparse", l, Psequence.name(originCtx, out, l)),
					new silver.definition.core.TPlusPlus_t(new common.StringCatter("++"), core.PbogusLoc.invoke(originCtx)), nl, l));
		}};

	}

	/**
	 * Checks run in order: the requested type must unify with StrategyExpr, there must be zero
	 * children, and the annotation names must match exactly; only then are the two annotations
	 * reified.
	 */
	public static PprintTerm reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr");
		if (!common.TypeRep.unify(resultType, givenType))
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:strategyattr:printTerm AST.");
		if (childASTs.length != 0)
			throw new common.exceptions.SilverError("Production silver:extension:strategyattr:printTerm expected 0 child(ren), but got " + childASTs.length + ".");
		final String[] expectedAnnotationNames = {"core:location", "silver:extension:strategyattr:genName"};
		// Arrays.equals is order-sensitive, so the names {genName, core:location} in swapped order
		// are rejected just like a missing one.
		if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames))
			throw new common.exceptions.SilverError("Production silver:extension:strategyattr:printTerm expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		Object a_core_location = null;
		try {
			// Each annotation is reified against its own declared type, and a failure is rethrown
			// naming the annotation so the error points at the right part of the AST.
			a_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:extension:strategyattr:printTerm", "core:location", e);
		}
		Object a_silver_extension_strategyattr_genName = null;
		try {
			a_silver_extension_strategyattr_genName = common.Reflection.reify(rules, new common.BaseTypeRep("String"), annotationASTs[1]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:extension:strategyattr:printTerm", "silver:extension:strategyattr:genName", e);
		}
		return new PprintTerm(a_core_location, a_silver_extension_strategyattr_genName);
	}

	/**
	 * Shared factory instance through which other code can build printTerm nodes from argument
	 * arrays.
	 */
	public static final common.NodeFactory<NStrategyExpr> factory = new Factory();

	public static final class Factory extends common.NodeFactory<NStrategyExpr> {
		@Override
		public final NStrategyExpr invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// The children array is ignored; annotations[0] is the location and annotations[1] is
			// genName, matching the name order in getType.
			return new PprintTerm(annotations[0], annotations[1]);
		}

		@Override
		public final common.FunctionTypeRep getType() {
			// No child types, plus two named annotation types listed in the same order as their
			// names.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr"), new common.TypeRep[] {}, new String[] {"core:location", "silver:extension:strategyattr:genName"}, new common.TypeRep[] {new common.BaseTypeRep("core:Location"), new common.BaseTypeRep("String")});
		}

		@Override
		public final String toString() {
			return "silver:extension:strategyattr:printTerm";
		}
	}
}
