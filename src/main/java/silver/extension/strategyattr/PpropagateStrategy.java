/*
 * Defines the propagate statement for one strategy attribute. Apart from unparse it has no
 * equations of its own and instead forwards to ordinary production statements. evalForward finds
 * the attribute's declaration and decorates the strategy expression stored on it with this
 * statement's inherited values plus the declaration's recursion-variable environments. It picks
 * the total or partial translation by the declaration's isTotal flag and defines the attribute on
 * the production's output element. It then appends a propagate statement for each lifted strategy
 * name the declaration lists. inhOf and value turn inherited values and constants into the Lazy
 * form that populateInh takes.
 */
package silver.extension.strategyattr;

/**
 * "propagate s;" for a strategy attribute s: the equation defining s on this production, from the translation of its strategy expression.
 */
public final class PpropagateStrategy extends silver.definition.core.NProductionStmt {
	/**
	 * Index of the single child, the attribute name.
	 */
	public static final int i_attr = 0;

	/**
	 * The child is already decorated, which getType confirms as a decorated QName.
	 */
	public static final Class<?>[] childTypes = {common.DecoratedNode.class};

	public static final int num_local_attrs = Init.count_local__ON__silver_extension_strategyattr_propagateStrategy;
	public static final String[] occurs_local = new String[num_local_attrs];

	public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[silver.definition.core.NProductionStmt.num_inh_attrs];
	public static final common.Lazy[] synthesizedAttributes = new common.Lazy[silver.definition.core.NProductionStmt.num_syn_attrs];
	/**
	 * One row for the single child; the static block leaves it null.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[1][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	static {
	}

	/**
	 * May hold a value not yet demanded; the getter caches what common.Util.demand returns.
	 */
	private Object child_attr;
	public final common.DecoratedNode getChild_attr() {
		return (common.DecoratedNode) (child_attr = common.Util.demand(child_attr));
	}

	public PpropagateStrategy(final Object c_attr, final Object a_core_location) {
		super(a_core_location);
		this.child_attr = c_attr;
	}

	/**
	 * The origin argument is not kept.
	 */
	public static PpropagateStrategy rtConstruct(final core.NOriginInfo origin, final Object c_attr, final Object a_core_location) {
		return new PpropagateStrategy(c_attr, a_core_location);
	}

	@Override
	public Object getChild(final int index) {
		switch (index) {
		case i_attr: return getChild_attr();
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
		case i_attr: return child_attr;
		default: return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 1;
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
		// True, so the statement's meaning comes from the tree evalForward builds.
		return true;
	}

	@Override
	public common.Node evalForward(final common.DecoratedNode context) {
		final common.OriginContext originCtx = new common.OriginContext(context.undecorate(), null);
		final core.NLocation l = ((silver.definition.core.NProductionStmt) context.undecorate()).getAnno_core_location();
		// childAsIs takes the decorated QName as stored, with no further decoration.
		final common.DecoratedNode attr = (common.DecoratedNode) context.childAsIs(i_attr);
		// The attribute lookup's dcl is decorated in this statement's context so the
		// strategy-specific declaration attributes can be read.
		final common.DecoratedNode dcl = ((common.Node) ((common.DecoratedNode) attr.synthesized(silver.definition.core.Init.silver_definition_core_lookupAttribute__ON__silver_definition_core_QName))
			.synthesized(silver.definition.core.Init.silver_definition_env_dcl__ON__silver_definition_core_QNameLookup)).decorate(context, (common.Lazy[]) null);
		final String fullName = dcl.synthesized(silver.definition.env.Init.silver_definition_env_fullName__ON__silver_definition_env_DclInfo).toString();
		// Chooses which translation attribute is demanded below.
		final boolean total = ((Boolean) dcl.synthesized(Init.silver_extension_strategyattr_isTotal__ON__silver_definition_env_DclInfo)).booleanValue();
		// The strategy expression is decorated in this production's scope.
		final NStrategyExpr e = (NStrategyExpr) dcl.synthesized(Init.silver_extension_strategyattr_strategyExpr__ON__silver_definition_env_DclInfo);
		// The ten attribute indices pair positionally with the ten Lazies. The first six copy the
		// statement's own env, frame, config, grammarName, compiledGrammars and flowEnv. The next
		// two come from the declaration. outerAttr is just the part of the full name after the
		// last ':' (for example "g:s" gives "s", and a name without ':' is kept whole), and
		// inlinedStrategies starts empty.
		final common.DecoratedNode de = e.decorate(context, common.Util.populateInh(NStrategyExpr.num_inh_attrs,
			new int[] {Init.silver_definition_env_env__ON__silver_extension_strategyattr_StrategyExpr, Init.silver_definition_core_frame__ON__silver_extension_strategyattr_StrategyExpr,
				Init.silver_definition_env_config__ON__silver_extension_strategyattr_StrategyExpr, Init.silver_definition_core_grammarName__ON__silver_extension_strategyattr_StrategyExpr,
				Init.silver_definition_env_compiledGrammars__ON__silver_extension_strategyattr_StrategyExpr, Init.silver_definition_flow_env_flowEnv__ON__silver_extension_strategyattr_StrategyExpr,
				Init.silver_extension_strategyattr_recVarNameEnv__ON__silver_extension_strategyattr_StrategyExpr, Init.silver_extension_strategyattr_recVarTotalEnv__ON__silver_extension_strategyattr_StrategyExpr,
				Init.silver_extension_strategyattr_outerAttr__ON__silver_extension_strategyattr_StrategyExpr, Init.silver_extension_strategyattr_inlinedStrategies__ON__silver_extension_strategyattr_StrategyExpr},
			new common.Lazy[] {inhOf(silver.definition.core.Init.silver_definition_env_env__ON__silver_definition_core_ProductionStmt), inhOf(silver.definition.core.Init.silver_definition_core_frame__ON__silver_definition_core_ProductionStmt),
				inhOf(silver.definition.core.Init.silver_definition_env_config__ON__silver_definition_core_ProductionStmt), inhOf(silver.definition.core.Init.silver_definition_core_grammarName__ON__silver_definition_core_ProductionStmt),
				inhOf(silver.definition.core.Init.silver_definition_env_compiledGrammars__ON__silver_definition_core_ProductionStmt), inhOf(silver.definition.flow.env.Init.silver_definition_flow_env_flowEnv__ON__silver_definition_core_ProductionStmt),
				value(dcl.synthesized(Init.silver_extension_strategyattr_givenRecVarNameEnv__ON__silver_definition_env_DclInfo)),
				value(dcl.synthesized(Init.silver_extension_strategyattr_givenRecVarTotalEnv__ON__silver_definition_env_DclInfo)),
				value(new core.Pjust(new common.StringCatter(fullName.substring(fullName.lastIndexOf(':') + 1)))),
				value(common.ConsCell.nil)}));
		// Only the chosen translation is demanded, so the other one is never built.
		final Object translation = de.synthesized(total ? Init.silver_extension_strategyattr_totalTranslation__ON__silver_extension_strategyattr_StrategyExpr : Init.silver_extension_strategyattr_partialTranslation__ON__silver_extension_strategyattr_StrategyExpr);
		// The output element name is read from the signature seen by the decorated expression,
		// giving the left-hand side the definition below uses.
		final Object out = ((common.Node) Psequence.signature(de).synthesized(silver.definition.env.Init.silver_definition_env_outputElement__ON__silver_definition_env_NamedSignature)).decorate(context, (common.Lazy[]) null)
			.synthesized(silver.definition.env.Init.silver_definition_env_elementName__ON__silver_definition_env_NamedSignatureElement);
		// top.s = <translation>; then propagate each strategy lifted out of s
		silver.definition.core.NProductionStmt stmt = new silver.definition.core.PattributeDef(
			new silver.definition.core.PconcreteDefLHS(silver.definition.core.PqName.invoke(originCtx, l, out), l),
			new silver.definition.core.TDot_t(new common.StringCatter("."), core.PbogusLoc.invoke(originCtx)),
			new silver.definition.core.PqNameAttrOccur(attr.undecorate(), l),
			new silver.definition.core.TEqual_t(new common.StringCatter("="), core.PbogusLoc.invoke(originCtx)),
			translation,
			new silver.definition.core.TSemi_t(new common.StringCatter(";"), core.PbogusLoc.invoke(originCtx)), l);
		// Each lifted name wraps the statement built so far; lifted names [x, y] give
		// append(append(def, propagate x), propagate y).
		for (common.ConsCell n = (common.ConsCell) dcl.synthesized(Init.silver_extension_strategyattr_liftedStrategyNames__ON__silver_definition_env_DclInfo); !n.nil(); n = n.tail())
			stmt = new silver.definition.core.PproductionStmtAppend(stmt, new silver.extension.autoattr.PpropagateOneAttr(silver.definition.core.PqName.invoke(originCtx, l, n.head()), l), l);
		return stmt;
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
		return "silver:extension:strategyattr:propagateStrategy";
	}

	@Override
	public final common.TypeRep getType() {
		try {
			// The child must be a decorated QName; a mismatch is wrapped in a TraceException
			// naming 'attr'.
			if (!common.TypeRep.unify(new common.DecoratedTypeRep(new common.BaseTypeRep("silver:definition:core:QName")), common.Reflection.getType(getChild_attr())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'attr' of production 'silver:extension:strategyattr:propagateStrategy'", e);
		}
		return new common.BaseTypeRep("silver:definition:core:ProductionStmt");
	}

	static void initProductionAttributeDefinitions() {
		synthesizedAttributes[silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_ProductionStmt] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = new common.OriginContext(context.undecorate(), null);
			// Built from the QName's unparse; an attribute unparsed as "s" gives "propagate s;".
			return new common.StringCatter("propagate " + ((common.DecoratedNode) context.childAsIs(i_attr)).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_QName).toString() + ";");
		}};

	}

	/** The value the statement itself has for an inherited attribute, for the strategy expression. */
	private static common.Lazy inhOf(final int index) {
		// The Lazy reads the index at evaluation time from whatever context it is evaluated in,
		// not when it is created.
		return new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				return context.inherited(index);
			}
		};
	}

	/**
	 * Ignores the context and always returns the captured value, so constants can be placed among
	 * inherited equations.
	 */
	private static common.Lazy value(final Object v) {
		return new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				return v;
			}
		};
	}

	/**
	 * Same checks as the other reify methods, with one child, reified as a decorated QName, and
	 * only the location annotation.
	 */
	public static PpropagateStrategy reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:core:ProductionStmt");
		if (!common.TypeRep.unify(resultType, givenType))
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:strategyattr:propagateStrategy AST.");
		if (childASTs.length != 1)
			throw new common.exceptions.SilverError("Production silver:extension:strategyattr:propagateStrategy expected 1 child(ren), but got " + childASTs.length + ".");
		final String[] expectedAnnotationNames = {"core:location"};
		if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames))
			throw new common.exceptions.SilverError("Production silver:extension:strategyattr:propagateStrategy expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		Object c_attr = null;
		try {
			c_attr = common.Reflection.reify(rules, new common.DecoratedTypeRep(new common.BaseTypeRep("silver:definition:core:QName")), childASTs[0]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:strategyattr:propagateStrategy", "attr", 1, 0, e);
		}
		Object a_core_location = null;
		try {
			a_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:extension:strategyattr:propagateStrategy", "core:location", e);
		}
		return new PpropagateStrategy(c_attr, a_core_location);
	}

	public static final common.NodeFactory<silver.definition.core.NProductionStmt> factory = new Factory();

	public static final class Factory extends common.NodeFactory<silver.definition.core.NProductionStmt> {
		@Override
		public final silver.definition.core.NProductionStmt invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// children[0] is the attribute and annotations[0] the location.
			return new PpropagateStrategy(children[0], annotations[0]);
		}

		@Override
		public final common.FunctionTypeRep getType() {
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:core:ProductionStmt"), new common.TypeRep[] {new common.DecoratedTypeRep(new common.BaseTypeRep("silver:definition:core:QName"))}, new String[] {"core:location"}, new common.TypeRep[] {new common.BaseTypeRep("core:Location")});
		}

		@Override
		public final String toString() {
			return "silver:extension:strategyattr:propagateStrategy";
		}
	}
}
