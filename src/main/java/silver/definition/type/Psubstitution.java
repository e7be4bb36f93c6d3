/*
 * Holds a substitution node: two children, a list of failure messages and a list of (TyVar, Type)
 * binding pairs, kept as possibly unevaluated thunks until a getter forces and caches them. The
 * static per-production tables are shared by every instance, indexed by slot numbers from Init,
 * and filled by initProductionAttributeDefinitions, which must run before the failure attribute is
 * demanded. The static helpers bindingsOf, bindingListOf and failuresOf accept a thunk, a
 * decorated node or a plain node, undecorate it and read one child. unify reads bindings through
 * bindingsOf. reify and Factory build instances from an AST or from a child array in the order
 * failures, bindings.
 */
package silver.definition.type;

/**
 * A set of bindings of type variables to types, with the messages of any unification that failed.
 */
public final class Psubstitution extends NSubstitution {

	/**
	 * Child slot numbers used by getChild, getChildLazy, the failure attribute and the static
	 * helpers; index 0 is the failures list and index 1 the bindings list.
	 */
	public static final int i_failures = 0;
	public static final int i_bindings = 1;
	/**
	 * Runtime classes of the children in slot order; both are cons lists.
	 */
	public static final Class<?>[] childTypes = {common.ConsCell.class, common.ConsCell.class};

	/**
	 * The local attribute count comes from Init, and occurs_local holds one name per local slot in
	 * the same order.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_type_substitution;
	public static final String[] occurs_local = new String[num_local_attrs];

	/**
	 * The attribute tables are static, so one table serves every substitution node; each slot
	 * stays null until initProductionAttributeDefinitions fills it.
	 */
	public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NSubstitution.num_inh_attrs];
	public static final common.Lazy[] synthesizedAttributes = new common.Lazy[NSubstitution.num_syn_attrs];
	/**
	 * One row per child, two in all, matching i_failures and i_bindings.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[2][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	/**
	 * Each child field holds either a thunk or its already forced value; the getters replace the
	 * thunk on first use.
	 */
	private Object child_failures;
	private Object child_bindings;

	public Psubstitution(final Object c_failures, final Object c_bindings) {
		super();
		this.child_failures = c_failures;
		this.child_bindings = c_bindings;
	}

	public static Psubstitution rtConstruct(final core.NOriginInfo origin, final Object c_failures, final Object c_bindings) {
		return new Psubstitution(c_failures, c_bindings);
	}

	public final common.ConsCell getChild_failures() {
		// Util.demand forces the thunk and the result is written back into the field, so later
		// calls skip evaluation; a value that is not a ConsCell makes the cast throw
		// ClassCastException.
		return (common.ConsCell) (this.child_failures = common.Util.demand(this.child_failures));
	}
	public final common.ConsCell getChild_bindings() {
		return (common.ConsCell) (this.child_bindings = common.Util.demand(this.child_bindings));
	}

	@Override
	public Object getChild(final int index) {
		switch(index) {
		case i_failures: return getChild_failures();
		case i_bindings: return getChild_bindings();
		// Any index other than 0 or 1 yields null rather than an exception.
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch(index) {
		// Returns the stored object without forcing it, so a caller can pass the child on while it
		// is still lazy.
		case i_failures: return child_failures;
		case i_bindings: return child_bindings;
		default: return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 2;
	}

	@Override
	public common.Lazy getSynthesized(final int index) {
		// Returns null for any synthesized slot that initProductionAttributeDefinitions did not
		// fill.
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
	public final boolean hasForward() {
		// Reporting no forward means evalForward is not meant to be reached; it throws if it is.
		return false;
	}

	@Override
	public final common.Node evalForward(final common.DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:definition:type:substitution erroneously claimed to forward");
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
		return "silver:definition:type:substitution";
	}

	@Override
	public final common.TypeRep getType() {
		try {
			// Forces the failures child and checks that its runtime type unifies with a list of
			// String; a mismatch or inner error is wrapped in a TraceException naming the child.
			if(!common.TypeRep.unify(new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("String")), common.Reflection.getType(getChild_failures()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'failures' of production 'silver:definition:type:substitution'", e);
		}
		try {
			// Same check for the bindings child, against a list of Pair of TyVar and Type.
			if(!common.TypeRep.unify(new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.AppTypeRep(new common.AppTypeRep(new common.BaseTypeRep("core:Pair"), new common.BaseTypeRep("silver:definition:type:TyVar")), new common.BaseTypeRep("silver:definition:type:Type"))), common.Reflection.getType(getChild_bindings()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'bindings' of production 'silver:definition:type:substitution'", e);
		}
		// Once both checks pass, the result is the plain Substitution type, whatever the children
		// hold.
		return new common.BaseTypeRep("silver:definition:type:Substitution");
	}

	static void initProductionAttributeDefinitions() {
		// The failure attribute is true exactly when the failures list is non-empty: one message
		// gives true and nil gives false.
		synthesizedAttributes[Init.silver_definition_type_failure__ON__silver_definition_type_Substitution] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return !context.<common.ConsCell>childAsIs(i_failures).nil();
			}
		};
	}

	/** The bindings by variable number; later bindings of the same variable are ignored. */
	public static java.util.Map<Integer, NType> bindingsOf(final Object s) {
		// Forces s and, if it is decorated, strips it to the plain node, so thunks, decorated and
		// undecorated substitutions all work.
		final Object v = common.Util.demand(s);
		final common.Node n = v instanceof common.DecoratedNode ? ((common.DecoratedNode) v).undecorate() : (common.Node) v;
		// A LinkedHashMap keeps the keys in list order.
		final java.util.LinkedHashMap<Integer, NType> m = new java.util.LinkedHashMap<Integer, NType>();
		// getChild forces the bindings list, but each element may still be a thunk, so every pair
		// is demanded before its children are read.
		for (final Object p : (common.ConsCell) n.getChild(i_bindings)) {
			final common.Node pair = (common.Node) common.Util.demand(p);
			// The key is the type variable's number from PtyVar.idOf, so kind arity plays no part;
			// putIfAbsent keeps the first pair, e.g. [(tv 3, Integer), (tv 3, String)] gives {3:
			// Integer}.
			m.putIfAbsent(PtyVar.idOf(pair.getChild(0)), (NType) common.Util.demand(pair.getChild(1)));
		}
		return m;
	}

	/** The bindings of a substitution, as the list of pairs it holds. */
	public static common.ConsCell bindingListOf(final Object s) {
		final Object v = common.Util.demand(s);
		final common.Node n = v instanceof common.DecoratedNode ? ((common.DecoratedNode) v).undecorate() : (common.Node) v;
		// Unlike bindingsOf, this returns the list itself, duplicates and order unchanged.
		return (common.ConsCell) n.getChild(i_bindings);
	}

	/** The failure messages of a substitution. */
	public static common.ConsCell failuresOf(final Object s) {
		final Object v = common.Util.demand(s);
		final common.Node n = v instanceof common.DecoratedNode ? ((common.DecoratedNode) v).undecorate() : (common.Node) v;
		// Empty when the substitution holds no failures, which is the case the failure attribute
		// reports as false.
		return (common.ConsCell) n.getChild(i_failures);
	}

	public static Psubstitution reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		// reify checks, in this order, that the requested type unifies with Substitution, that
		// there are exactly two child ASTs and that there are no annotations, then reifies each
		// child against its expected type.
		assert(annotationNames.length == annotationASTs.length);
		final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:type:Substitution");
		// unify may bind type variables inside resultType, so a result type holding variables is
		// accepted.
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:type:substitution AST.");
		}
		if(childASTs.length != 2) {
			throw new common.exceptions.SilverError("Production silver:definition:type:substitution expected 2 child(ren), but got " + childASTs.length + ".");
		}
		// The expected name list is empty, so any annotation at all makes Arrays.equals fail and
		// raises an error.
		final String[] expectedAnnotationNames = {};
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:definition:type:substitution expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		Object c_failures = null;
		try {
			// A failure to reify a child is rethrown as ChildReifyTraceException with the
			// production name, child name, child count 2 and the child index.
			c_failures = common.Reflection.reify(rules, new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("String")), childASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:type:substitution", "failures", 2, 0, e);
		}
		Object c_bindings = null;
		try {
			c_bindings = common.Reflection.reify(rules, new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.AppTypeRep(new common.AppTypeRep(new common.BaseTypeRep("core:Pair"), new common.BaseTypeRep("silver:definition:type:TyVar")), new common.BaseTypeRep("silver:definition:type:Type"))), childASTs[1]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:type:substitution", "bindings", 2, 1, e);
		}
		// The children are already reified values, so the getters find nothing left to evaluate.
		return new Psubstitution(c_failures, c_bindings);
	}

	public static final common.NodeFactory<NSubstitution> factory = new Factory();

	public static final class Factory extends common.NodeFactory<NSubstitution> {
		@Override
		public final NSubstitution invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// originCtx and annotations are ignored; children[0] becomes failures and children[1]
			// becomes bindings.
			return new Psubstitution(children[0], children[1]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// Declares the constructor as ([String], [Pair<TyVar, Type>]) -> Substitution with no
			// named parameters.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:type:Substitution"), new common.TypeRep[] {new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("String")), new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.AppTypeRep(new common.AppTypeRep(new common.BaseTypeRep("core:Pair"), new common.BaseTypeRep("silver:definition:type:TyVar")), new common.BaseTypeRep("silver:definition:type:Type")))}, new String[] {}, new common.TypeRep[] {});
		}
		@Override
		public final String toString() {
			return "silver:definition:type:substitution";
		}
	}
}
