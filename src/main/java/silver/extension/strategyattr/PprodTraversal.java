/*
 * Defines the prodTraversal strategy node, whose children are a QName naming a production and a
 * list of strategies for that production's children. Its errors are the name-lookup errors
 * followed by the list's errors, its lifted strategies come from the list, and it is never total.
 * The partial translation is core:nothing unless onProd finds that the enclosing block is the
 * named production and the list contains no fail. Otherwise it rebuilds the production from its
 * children, binding each child that has a strategy to that strategy's result through nested
 * Psequence.matchJust expressions. The same onProd test gates the input elements handed down to
 * the list.
 */
package silver.extension.strategyattr;

/**
 * The strategy prod(s1, ..., sn): on the production prod, si applied to its i-th child; it fails on any other production.
 */
public final class PprodTraversal extends NStrategyExpr {
	/**
	 * Child positions, used both by the accessors and by childDecorated in the equations.
	 */
	public static final int i_prod = 0;
	public static final int i_s = 1;

	/**
	 * Class order matches the i_prod and i_s indices.
	 */
	public static final Class<?>[] childTypes = {silver.definition.core.NQName.class, NStrategyExprs.class};

	public static final int num_local_attrs = Init.count_local__ON__silver_extension_strategyattr_prodTraversal;
	public static final String[] occurs_local = new String[num_local_attrs];

	public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NStrategyExpr.num_inh_attrs];
	public static final common.Lazy[] synthesizedAttributes = new common.Lazy[NStrategyExpr.num_syn_attrs];
	/**
	 * One row per child, each sized in the static block to that child's nonterminal
	 * inherited-attribute count.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[2][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	static {
		childInheritedAttributes[i_prod] = new common.Lazy[silver.definition.core.NQName.num_inh_attrs];
		childInheritedAttributes[i_s] = new common.Lazy[NStrategyExprs.num_inh_attrs];
	}

	/**
	 * May hold a value not yet demanded; getChild_prod stores back the result of
	 * common.Util.demand, so later calls reuse it.
	 */
	private Object child_prod;
	public final silver.definition.core.NQName getChild_prod() {
		return (silver.definition.core.NQName) (child_prod = common.Util.demand(child_prod));
	}
	private Object child_s;
	public final NStrategyExprs getChild_s() {
		return (NStrategyExprs) (child_s = common.Util.demand(child_s));
	}

	/**
	 * Children are stored as given; nothing is demanded at construction.
	 */
	public PprodTraversal(final Object c_prod, final Object c_s, final Object a_core_location, final Object a_silver_extension_strategyattr_genName) {
		super(a_core_location, a_silver_extension_strategyattr_genName);
		this.child_prod = c_prod;
		this.child_s = c_s;
	}

	/**
	 * The origin argument is not kept.
	 */
	public static PprodTraversal rtConstruct(final core.NOriginInfo origin, final Object c_prod, final Object c_s, final Object a_core_location, final Object a_silver_extension_strategyattr_genName) {
		return new PprodTraversal(c_prod, c_s, a_core_location, a_silver_extension_strategyattr_genName);
	}

	@Override
	public Object getChild(final int index) {
		switch (index) {
		case i_prod: return getChild_prod();
		case i_s: return getChild_s();
		default: return null;
		}
	}

	/**
	 * Unlike getChild, this returns the raw field without demanding it.
	 */
	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
		case i_prod: return child_prod;
		case i_s: return child_s;
		default: return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 2;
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

	@Override
	public common.Node evalForward(final common.DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:extension:strategyattr:prodTraversal erroneously claimed to forward");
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
		return "silver:extension:strategyattr:prodTraversal";
	}

	@Override
	public final common.TypeRep getType() {
		// Both children are checked against their expected types before the result type is
		// returned; a mismatch is wrapped in a TraceException naming the child.
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:QName"), common.Reflection.getType(getChild_prod())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'prod' of production 'silver:extension:strategyattr:prodTraversal'", e);
		}
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:extension:strategyattr:StrategyExprs"), common.Reflection.getType(getChild_s())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 's' of production 'silver:extension:strategyattr:prodTraversal'", e);
		}
		return new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr");
	}

	static void initProductionAttributeDefinitions() {
		// The QName's unparse text, then "(", the list's text, then ")"; for example, a QName
		// "cons" with list text "id" gives "cons(id)".
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_extension_strategyattr_StrategyExpr] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = new common.OriginContext(context.undecorate(), null);
			return new common.StringCatter(((common.StringCatter) context.childDecorated(i_prod).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_QName)) + "(" + ((common.StringCatter) context.childDecorated(i_s).synthesized(Init.silver_langutil_unparse__ON__silver_extension_strategyattr_StrategyExprs)) + ")");
		}};
		if (synthesizedAttributes[Init.silver_langutil_errors__ON__silver_extension_strategyattr_StrategyExpr] == null)
			synthesizedAttributes[Init.silver_langutil_errors__ON__silver_extension_strategyattr_StrategyExpr] = new silver.langutil.CAerrors(Init.silver_langutil_errors__ON__silver_extension_strategyattr_StrategyExpr);
		((common.CollectionAttribute) synthesizedAttributes[Init.silver_langutil_errors__ON__silver_extension_strategyattr_StrategyExpr]).setBase(new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = new common.OriginContext(context.undecorate(), null);
			// The QName lookup errors come first in the list, followed by the strategy list's
			// errors.
			return common.AppendCell.append((common.ConsCell) ((common.DecoratedNode) context.childDecorated(i_prod).synthesized(silver.definition.core.Init.silver_definition_core_lookupValue__ON__silver_definition_core_QName)).synthesized(silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_QNameLookup),
				(common.ConsCell) context.childDecorated(i_s).synthesized(Init.silver_langutil_errors__ON__silver_extension_strategyattr_StrategyExprs));
		}});
		if (synthesizedAttributes[Init.silver_extension_strategyattr_liftedStrategies__ON__silver_extension_strategyattr_StrategyExpr] == null)
			synthesizedAttributes[Init.silver_extension_strategyattr_liftedStrategies__ON__silver_extension_strategyattr_StrategyExpr] = new CAliftedStrategies(Init.silver_extension_strategyattr_liftedStrategies__ON__silver_extension_strategyattr_StrategyExpr);
		((common.CollectionAttribute) synthesizedAttributes[Init.silver_extension_strategyattr_liftedStrategies__ON__silver_extension_strategyattr_StrategyExpr]).setBase(new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = new common.OriginContext(context.undecorate(), null);
			// The base value is the list's own lifted strategies; this node adds none of its own.
			return context.childDecorated(i_s).synthesized(Init.silver_extension_strategyattr_liftedStrategies__ON__silver_extension_strategyattr_StrategyExprs);
		}});
		// Gives the strategy list the production's input elements so each strategy can be paired
		// with a child; outside the named production the list gets nil.
		childInheritedAttributes[i_s][Init.silver_extension_strategyattr_givenInputElements__ON__silver_extension_strategyattr_StrategyExprs] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = new common.OriginContext(context.undecorate(), null);
			// Only on the named production do the strategies line up with its children.
			if (!onProd(context)) return common.ConsCell.nil;
			return Psequence.signature(context).synthesized(silver.definition.env.Init.silver_definition_env_inputElements__ON__silver_definition_env_NamedSignature);
		}};
		synthesizedAttributes[Init.silver_extension_strategyattr_isTotal__ON__silver_extension_strategyattr_StrategyExpr] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = new common.OriginContext(context.undecorate(), null);
			// Never total, because the term may be built by a different production than the one
			// named.
			return false;
		}};
		synthesizedAttributes[Init.silver_extension_strategyattr_partialTranslation__ON__silver_extension_strategyattr_StrategyExpr] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = new common.OriginContext(context.undecorate(), null);
			final core.NLocation l = ((NStrategyExpr) context.undecorate()).getAnno_core_location();
			// Short-circuits: when onProd is false, containsFail on the list is never demanded;
			// either condition yields core:nothing.
			if (!onProd(context) || ((Boolean) context.childDecorated(i_s).synthesized(Init.silver_extension_strategyattr_containsFail__ON__silver_extension_strategyattr_StrategyExprs)).booleanValue()) {
				return Psequence.call(originCtx, "core:nothing", l);
			}
			// Each child with a strategy is bound to its result; the others are passed on.
			final java.util.List<Object[]> acc = new java.util.ArrayList<Object[]>();
			// One Maybe per strategy, matched to input elements by position; elements beyond the
			// end of refs get null, and extra refs are never read.
			common.ConsCell refs = (common.ConsCell) context.childDecorated(i_s).synthesized(Init.silver_extension_strategyattr_attrRefNames__ON__silver_extension_strategyattr_StrategyExprs);
			for (common.ConsCell c = (common.ConsCell) Psequence.signature(context).synthesized(silver.definition.env.Init.silver_definition_env_inputElements__ON__silver_definition_env_NamedSignature); !c.nil(); c = c.tail()) {
				final Object n = ((common.Node) c.head()).decorate(context, (common.Lazy[]) null).synthesized(silver.definition.env.Init.silver_definition_env_elementName__ON__silver_definition_env_NamedSignatureElement);
				Object ref = null;
				if (!refs.nil()) {
					// A nothing leaves ref null, so that child is passed through unchanged.
					final core.NMaybe m = (core.NMaybe) refs.head();
					if (m instanceof core.Pjust) ref = common.Util.demand(m.getChild(0));
					refs = refs.tail();
				}
				acc.add(new Object[] {n, ref});
			}
			final java.util.ArrayList<Object> args = new java.util.ArrayList<Object>();
			final String[] vars = new String[acc.size()];
			for (int i = 0; i < acc.size(); i++) {
				final Object[] a = acc.get(i);
				// A fresh variable is made for each child with a strategy by appending "_" and a
				// PgenInt value; for example, element "h" with counter 7 becomes "h_7".
				if (a[1] != null) vars[i] = a[0] + "_" + core.PgenInt.invoke(originCtx);
				// Arguments are in signature order: the fresh variable for a child with a
				// strategy, the original element name otherwise.
				args.add(Psequence.name(originCtx, vars[i] == null ? a[0] : new common.StringCatter(vars[i]), l));
			}
			// Innermost expression: just(the named production applied to args).
			silver.definition.core.NExpr e = Psequence.call(originCtx, "core:just", l, Psequence.prodCall(context, args, l));
			// Wrapping goes from the last child to the first, so the first child's match is
			// outermost; with strategies on children 0 and 2 the result is matchJust(v0, …,
			// matchJust(v2, …, just(prod(v0, c1, v2)))).
			for (int i = acc.size() - 1; i >= 0; i--) {
				if (vars[i] == null) continue;
				final Object[] a = acc.get(i);
				final silver.definition.core.NExpr r = Psequence.access(originCtx, Psequence.name(originCtx, a[0], l), a[1], l);
				// When the attribute is total, its access is wrapped in core:just before matching;
				// otherwise the access result is matched directly.
				e = Psequence.matchJust(originCtx, Psequence.attrTotal(context, a[1]) ? Psequence.call(originCtx, "core:just", l, r) : r, vars[i], e, l);
			}
			return e;
		}};

	}

	/** Whether the enclosing block is the named production (a global one, the strategy's declaration, is none). */
	private static boolean onProd(final common.DecoratedNode context) {
		// The inherited frame is decorated with no inherited attributes so its signature and name
		// can be read.
		final common.DecoratedNode frame = ((common.Node) context.inherited(Init.silver_definition_core_frame__ON__silver_extension_strategyattr_StrategyExpr)).decorate(context, (common.Lazy[]) null);
		// Full names are compared as strings; when the frame has no partial signature, the lookup
		// on the QName is not demanded.
		return (Boolean) frame.synthesized(silver.definition.core.Init.silver_definition_core_hasPartialSignature__ON__silver_definition_core_BlockContext)
			&& ((common.DecoratedNode) context.childDecorated(i_prod).synthesized(silver.definition.core.Init.silver_definition_core_lookupValue__ON__silver_definition_core_QName)).synthesized(silver.definition.core.Init.silver_definition_env_fullName__ON__silver_definition_core_QNameLookup).toString().equals(frame.synthesized(silver.definition.core.Init.silver_definition_env_fullName__ON__silver_definition_core_BlockContext).toString());
	}


	/**
	 * Expects exactly two children, a QName and then a StrategyExprs, and the same two annotations
	 * as the other strategy nodes; each child failure reports the count 2 and its index.
	 */
	public static PprodTraversal reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr");
		if (!common.TypeRep.unify(resultType, givenType))
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:strategyattr:prodTraversal AST.");
		if (childASTs.length != 2)
			throw new common.exceptions.SilverError("Production silver:extension:strategyattr:prodTraversal expected 2 child(ren), but got " + childASTs.length + ".");
		final String[] expectedAnnotationNames = {"core:location", "silver:extension:strategyattr:genName"};
		if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames))
			throw new common.exceptions.SilverError("Production silver:extension:strategyattr:prodTraversal expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		Object c_prod = null;
		try {
			c_prod = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:QName"), childASTs[0]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:strategyattr:prodTraversal", "prod", 2, 0, e);
		}
		Object c_s = null;
		try {
			c_s = common.Reflection.reify(rules, new common.BaseTypeRep("silver:extension:strategyattr:StrategyExprs"), childASTs[1]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:strategyattr:prodTraversal", "s", 2, 1, e);
		}
		Object a_core_location = null;
		try {
			a_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:extension:strategyattr:prodTraversal", "core:location", e);
		}
		Object a_silver_extension_strategyattr_genName = null;
		try {
			a_silver_extension_strategyattr_genName = common.Reflection.reify(rules, new common.BaseTypeRep("String"), annotationASTs[1]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:extension:strategyattr:prodTraversal", "silver:extension:strategyattr:genName", e);
		}
		return new PprodTraversal(c_prod, c_s, a_core_location, a_silver_extension_strategyattr_genName);
	}

	/**
	 * Shared factory through which other code can build prodTraversal nodes from argument arrays.
	 */
	public static final common.NodeFactory<NStrategyExpr> factory = new Factory();

	public static final class Factory extends common.NodeFactory<NStrategyExpr> {
		@Override
		public final NStrategyExpr invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// children[0] is the production name and children[1] the strategy list; annotations
			// follow the order in getType.
			return new PprodTraversal(children[0], children[1], annotations[0], annotations[1]);
		}

		@Override
		public final common.FunctionTypeRep getType() {
			// Two child types, then the location and genName annotations with their types in name
			// order.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr"), new common.TypeRep[] {new common.BaseTypeRep("silver:definition:core:QName"), new common.BaseTypeRep("silver:extension:strategyattr:StrategyExprs")}, new String[] {"core:location", "silver:extension:strategyattr:genName"}, new common.TypeRep[] {new common.BaseTypeRep("core:Location"), new common.BaseTypeRep("String")});
		}

		@Override
		public final String toString() {
			return "silver:extension:strategyattr:prodTraversal";
		}
	}
}
