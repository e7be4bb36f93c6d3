/*
 * Handles the declaration form "derive Eq on names;". Its meaning is produced entirely by
 * forwarding. evalForward walks the names list, turns each entry into a QName, and calls
 * deriveEqOn, passing the context's env as both env and prodEnv. It then folds the resulting
 * declarations into nested appendAGDcl nodes that end in emptyAGDcl, all at this production's
 * location annotation. getType checks that each child unifies with its expected terminal or
 * nonterminal type. reify rebuilds the node from an AST after checking the result type, the child
 * count and the annotation names. rtConstruct and Factory both call the constructor directly.
 */
package silver.extension.treegen;

/**
 * derive Eq on names; gives, for each nonterminal named, a function checkEq<Name> comparing two of its trees.
 */
public final class PderiveEqagdcl extends silver.definition.core.NAGDcl {
	/**
	 * Child indices follow the written order: derive, Eq, on, the names list, then the semicolon.
	 */
	public static final int i_derive = 0;
	public static final int i_eq = 1;
	public static final int i_on = 2;
	public static final int i_names = 3;
	public static final int i_semi = 4;

	/**
	 * Listed in the same order as the indices above.
	 */
	public static final Class<?>[] childTypes = {TDerive_t.class, TEq_t.class, silver.definition.core.TOn_kwd.class, silver.extension.convenience.NQNames.class, silver.definition.core.TSemi_t.class};

	public static final int num_local_attrs = Init.count_local__ON__silver_extension_treegen_deriveEqagdcl;
	public static final String[] occurs_local = new String[num_local_attrs];

	/**
	 * Sized from NAGDcl's attribute counts; no entries are set in this class.
	 */
	public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[silver.definition.core.NAGDcl.num_inh_attrs];
	public static final common.Lazy[] synthesizedAttributes = new common.Lazy[silver.definition.core.NAGDcl.num_syn_attrs];
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[5][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	static {
		// Only the names child gets an inherited-attribute slot array; the four terminal children
		// get none.
		childInheritedAttributes[i_names] = new common.Lazy[silver.extension.convenience.NQNames.num_inh_attrs];
	}

	private Object child_derive;
	public final TDerive_t getChild_derive() {
		return (TDerive_t) (child_derive = common.Util.demand(child_derive));
	}
	private Object child_eq;
	public final TEq_t getChild_eq() {
		return (TEq_t) (child_eq = common.Util.demand(child_eq));
	}
	private Object child_on;
	public final silver.definition.core.TOn_kwd getChild_on() {
		return (silver.definition.core.TOn_kwd) (child_on = common.Util.demand(child_on));
	}
	private Object child_names;
	public final silver.extension.convenience.NQNames getChild_names() {
		return (silver.extension.convenience.NQNames) (child_names = common.Util.demand(child_names));
	}
	private Object child_semi;
	public final silver.definition.core.TSemi_t getChild_semi() {
		return (silver.definition.core.TSemi_t) (child_semi = common.Util.demand(child_semi));
	}

	public PderiveEqagdcl(final Object c_derive, final Object c_eq, final Object c_on, final Object c_names, final Object c_semi, final Object a_core_location) {
		// The location annotation goes to the NAGDcl constructor, and evalForward later reads it
		// back through getAnno_core_location.
		super(a_core_location);
		this.child_derive = c_derive;
		this.child_eq = c_eq;
		this.child_on = c_on;
		this.child_names = c_names;
		this.child_semi = c_semi;
	}

	/**
	 * The origin argument is accepted but not stored.
	 */
	public static PderiveEqagdcl rtConstruct(final core.NOriginInfo origin, final Object c_derive, final Object c_eq, final Object c_on, final Object c_names, final Object c_semi, final Object a_core_location) {
		return new PderiveEqagdcl(c_derive, c_eq, c_on, c_names, c_semi, a_core_location);
	}

	@Override
	public Object getChild(final int index) {
		switch (index) {
		case i_derive: return getChild_derive();
		case i_eq: return getChild_eq();
		case i_on: return getChild_on();
		case i_names: return getChild_names();
		case i_semi: return getChild_semi();
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
		case i_derive: return child_derive;
		case i_eq: return child_eq;
		case i_on: return child_on;
		case i_names: return child_names;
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
		// Returning true means the node's meaning comes from the tree that evalForward builds.
		return true;
	}

	@Override
	public common.Node evalForward(final common.DecoratedNode context) {
		// Both deriveEqOn calls below share this one origin context, built from the undecorated
		// production.
		final common.OriginContext originCtx = new common.OriginContext(context.undecorate(), null);
		// Keeps one generated declaration for each name, in list order, so the fold below can be
		// built from the back.
		final java.util.ArrayList<Object> dcls = new java.util.ArrayList<Object>();
		// Walks the synthesized qnames list until the nil cell; an empty list leaves dcls empty.
		for (common.ConsCell c = (common.ConsCell) context.childDecorated(i_names).synthesized(silver.extension.convenience.Init.silver_extension_convenience_qnames__ON__silver_extension_convenience_QNames); !c.nil(); c = c.tail()) {
			// Each list head may already be decorated; if it is a plain Node it is decorated here
			// under this context with no extra inherited attributes. qnwtQN is then read from it.
			final Object q = (c.head() instanceof common.DecoratedNode ? (common.DecoratedNode) c.head() : ((common.Node) c.head()).decorate(context, (common.Lazy[]) null)).synthesized(silver.extension.convenience.Init.silver_extension_convenience_qnwtQN__ON__silver_extension_convenience_QNameWithTL);
			// deriveEqOn takes an undecorated QName, so a decorated result is undecorated first.
			final Object qn = q instanceof common.DecoratedNode ? ((common.DecoratedNode) q).undecorate() : q;
			// The same lazily read env attribute fills both the env and the prodEnv parameter.
			dcls.add(PderiveEqOn.invoke(originCtx, qn, context.contextInheritedLazy(silver.definition.core.Init.silver_definition_env_env__ON__silver_definition_core_AGDcl), context.contextInheritedLazy(silver.definition.core.Init.silver_definition_env_env__ON__silver_definition_core_AGDcl)));
		}
		// A fold of appendAGDcl over the given declarations, ending in emptyAGDcl.
		final core.NLocation l = ((silver.definition.core.NAGDcl) context.undecorate()).getAnno_core_location();
		// With no names, the forward is just this emptyAGDcl.
		Object r = new silver.definition.core.PemptyAGDcl(l);
		// Folding from the last declaration keeps the source order. For the list [A, B], i=1 gives
		// append(B, empty), and i=0 gives append(A, append(B, empty)).
		for (int i = dcls.size() - 1; i >= 0; i--) r = new silver.definition.core.PappendAGDcl(dcls.get(i), r, l);
		// Every node built above is an AGDcl, so the cast holds.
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
		return "silver:extension:treegen:deriveEqagdcl";
	}

	@Override
	public final common.TypeRep getType() {
		try {
			// getChild_derive forces the child, and Reflection.getType reads its runtime type. A
			// failed unification throws SilverInternalError, which the catch wraps with the
			// child's name. Each of the five checks follows this pattern.
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:extension:treegen:Derive_t"), common.Reflection.getType(getChild_derive())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'derive' of production 'silver:extension:treegen:deriveEqagdcl'", e);
		}
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:extension:treegen:Eq_t"), common.Reflection.getType(getChild_eq())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'eq' of production 'silver:extension:treegen:deriveEqagdcl'", e);
		}
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:On_kwd"), common.Reflection.getType(getChild_on())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'on' of production 'silver:extension:treegen:deriveEqagdcl'", e);
		}
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:extension:convenience:QNames"), common.Reflection.getType(getChild_names())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'names' of production 'silver:extension:treegen:deriveEqagdcl'", e);
		}
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Semi_t"), common.Reflection.getType(getChild_semi())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'semi' of production 'silver:extension:treegen:deriveEqagdcl'", e);
		}
		// Reached only when all five children unify with their expected types.
		return new common.BaseTypeRep("silver:definition:core:AGDcl");
	}

	/**
	 * Empty: this class registers no attribute equations.
	 */
	static void initProductionAttributeDefinitions() {

	}

	public static PderiveEqagdcl reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		// Checked only when assertions are enabled.
		assert annotationNames.length == annotationASTs.length;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:core:AGDcl");
		// The requested result type must unify with AGDcl, or a SilverError names both types.
		if (!common.TypeRep.unify(resultType, givenType))
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:treegen:deriveEqagdcl AST.");
		// The node needs exactly five child ASTs, one for each index.
		if (childASTs.length != 5)
			throw new common.exceptions.SilverError("Production silver:extension:treegen:deriveEqagdcl expected 5 child(ren), but got " + childASTs.length + ".");
		// Arrays.equals is sensitive to order and length, so only a single annotation named
		// core:location passes.
		final String[] expectedAnnotationNames = {"core:location"};
		if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames))
			throw new common.exceptions.SilverError("Production silver:extension:treegen:deriveEqagdcl expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		Object c_derive = null;
		try {
			// Each child is reified at its expected type. A failure is rethrown with the child's
			// name, the child count 5 and its index.
			c_derive = common.Reflection.reify(rules, new common.BaseTypeRep("silver:extension:treegen:Derive_t"), childASTs[0]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:treegen:deriveEqagdcl", "derive", 5, 0, e);
		}
		Object c_eq = null;
		try {
			c_eq = common.Reflection.reify(rules, new common.BaseTypeRep("silver:extension:treegen:Eq_t"), childASTs[1]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:treegen:deriveEqagdcl", "eq", 5, 1, e);
		}
		Object c_on = null;
		try {
			c_on = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:On_kwd"), childASTs[2]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:treegen:deriveEqagdcl", "on", 5, 2, e);
		}
		Object c_names = null;
		try {
			c_names = common.Reflection.reify(rules, new common.BaseTypeRep("silver:extension:convenience:QNames"), childASTs[3]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:treegen:deriveEqagdcl", "names", 5, 3, e);
		}
		Object c_semi = null;
		try {
			c_semi = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Semi_t"), childASTs[4]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:treegen:deriveEqagdcl", "semi", 5, 4, e);
		}
		Object a_core_location = null;
		try {
			// annotationASTs[0] pairs with the single core:location name checked above.
			a_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:extension:treegen:deriveEqagdcl", "core:location", e);
		}
		// Builds the node from the reified parts, in the constructor's parameter order.
		return new PderiveEqagdcl(c_derive, c_eq, c_on, c_names, c_semi, a_core_location);
	}

	public static final common.NodeFactory<silver.definition.core.NAGDcl> factory = new Factory();

	public static final class Factory extends common.NodeFactory<silver.definition.core.NAGDcl> {
		@Override
		public final silver.definition.core.NAGDcl invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Positional children map onto the constructor in index order, and annotations[0] is
			// core:location.
			return new PderiveEqagdcl(children[0], children[1], children[2], children[3], children[4], annotations[0]);
		}

		@Override
		public final common.FunctionTypeRep getType() {
			// Declares the signature Derive_t, Eq_t, On_kwd, QNames and Semi_t to AGDcl, with
			// core:location as the only named annotation.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:core:AGDcl"), new common.TypeRep[] {new common.BaseTypeRep("silver:extension:treegen:Derive_t"), new common.BaseTypeRep("silver:extension:treegen:Eq_t"), new common.BaseTypeRep("silver:definition:core:On_kwd"), new common.BaseTypeRep("silver:extension:convenience:QNames"), new common.BaseTypeRep("silver:definition:core:Semi_t")}, new String[] {"core:location"}, new common.TypeRep[] {new common.BaseTypeRep("core:Location")});
		}

		@Override
		public final String toString() {
			return "silver:extension:treegen:deriveEqagdcl";
		}
	}
}
