/*
 * Represents one cell of a list of grammar specifications: a head RootSpec and a tail Grammars.
 * Children are held as given, and each getter swaps the stored object for what common.Util.demand
 * returns. Attribute definitions live in static tables that every instance shares.
 * initProductionAttributeDefinitions fills the grammarList and jarName slots; both read the head
 * child and the tail's own value of the same attribute, so along a chain each cell pulls in the
 * next tail's result. Nodes come from the constructor, rtConstruct, the Factory, or reify, which
 * first checks an AST against this production's shape.
 */
package silver.driver.util;

public final class PconsGrammars extends NGrammars {

	public static final int i_h = 0;
	public static final int i_t = 1;
	/**
	 * Declared class of each child by index: the head is a RootSpec and the tail is another
	 * Grammars.
	 */
	public static final Class<?>[] childTypes = new Class<?>[] {NRootSpec.class, NGrammars.class};

	public static final int num_local_attrs = Init.count_local__ON__silver_driver_util_consGrammars;
	public static final String[] occurs_local = new String[num_local_attrs];

	/**
	 * These tables belong to the production, not to a node: every PconsGrammars reads the same
	 * arrays, and a slot stays null until an initializer stores a Lazy in it.
	 */
	public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NGrammars.num_inh_attrs];
	public static final common.Lazy[] synthesizedAttributes = new common.Lazy[NGrammars.num_syn_attrs];
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[2][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	static {
		// Each child's table is sized by that child's own nonterminal, RootSpec for h and Grammars
		// for t, so an inherited-attribute index is valid only for the child it was numbered for.
		childInheritedAttributes[i_h] = new common.Lazy[NRootSpec.num_inh_attrs];
		childInheritedAttributes[i_t] = new common.Lazy[NGrammars.num_inh_attrs];
	}

	private Object child_h;
	private Object child_t;

	public PconsGrammars(final Object c_h, final Object c_t) {
		super();
		this.child_h = c_h;
		this.child_t = c_t;
	}

	public static PconsGrammars rtConstruct(final core.NOriginInfo origin, final Object c_h, final Object c_t) {
		return new PconsGrammars(c_h, c_t);
	}

	public final NRootSpec getChild_h() {
		// Writes the demanded value back into the field, so later calls and getChildLazy see that
		// value rather than the object first passed in.
		return (NRootSpec) (child_h = common.Util.demand(child_h));
	}
	public final NGrammars getChild_t() {
		return (NGrammars) (child_t = common.Util.demand(child_t));
	}

	@Override
	public Object getChild(final int index) {
		switch (index) {
		case i_h: return getChild_h();
		case i_t: return getChild_t();
		// Any index other than 0 or 1 gives null rather than an exception.
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
		// Returns the stored object without demanding it; once getChild_h has run, this is the
		// demanded value.
		case i_h: return child_h;
		case i_t: return child_t;
		default: return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 2;
	}

	@Override
	public common.Lazy getSynthesized(final int index) {
		// A null result means no definition was stored for that index; an index past the table
		// throws ArrayIndexOutOfBoundsException.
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
		// hasForward is false, so callers that check it never reach here; getting here is treated
		// as an internal error.
		throw new common.exceptions.SilverInternalError("Production silver:driver:util:consGrammars erroneously claimed to forward");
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
		return "silver:driver:util:consGrammars";
	}

	@Override
	public final common.TypeRep getType() {
		try {
			// Demands the child and checks that its runtime type unifies with RootSpec; a failed
			// unification, or any SilverException from the check, is rethrown as a TraceException
			// that names child h.
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:driver:util:RootSpec"), common.Reflection.getType(getChild_h())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'h' of production 'silver:driver:util:consGrammars'", e);
		}
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:driver:util:Grammars"), common.Reflection.getType(getChild_t())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 't' of production 'silver:driver:util:consGrammars'", e);
		}
		// Reached only after both children check out; the result type itself is fixed.
		return new common.BaseTypeRep("silver:driver:util:Grammars");
	}

	static void initProductionAttributeDefinitions() {
		synthesizedAttributes[Init.silver_driver_util_grammarList__ON__silver_driver_util_Grammars] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// Builds a list whose head is the decorated h child and whose tail is the t
				// child's own grammarList. A chain of n cells therefore yields the n heads in
				// order, followed by whatever the last tail yields; both arguments are passed as
				// lazies.
				return core.Pcons.invoke(originCtx, context.childDecoratedLazy(i_h), context.childDecoratedSynthesizedLazy(i_t, Init.silver_driver_util_grammarList__ON__silver_driver_util_Grammars));
			}
		};
		synthesizedAttributes[Init.silver_definition_core_jarName__ON__silver_driver_util_Grammars] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// Passes h's jarName first and t's jarName second to core.PorElse, both as lazies,
				// so the head's value is offered before the tail's.
				return core.PorElse.invoke(originCtx, context.childDecoratedSynthesizedLazy(i_h, Init.silver_definition_core_jarName__ON__silver_driver_util_RootSpec), context.childDecoratedSynthesizedLazy(i_t, Init.silver_definition_core_jarName__ON__silver_driver_util_Grammars));
			}
		};
	}

	public static PconsGrammars reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		// Rejects, in this order: a result type that won't unify with Grammars, a child count
		// other than 2, and any annotation at all, since the expected name list is empty.
		assert(annotationNames.length == annotationASTs.length);
		final common.TypeRep givenType = new common.BaseTypeRep("silver:driver:util:Grammars");
		if (!common.TypeRep.unify(resultType, givenType))
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:driver:util:consGrammars AST.");
		if (childASTs.length != 2)
			throw new common.exceptions.SilverError("Production silver:driver:util:consGrammars expected 2 child(ren), but got " + childASTs.length + ".");
		final String[] expectedAnnotationNames = new String[0];
		if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames))
			throw new common.exceptions.SilverError("Production silver:driver:util:consGrammars expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		Object c_h = null;
		Object c_t = null;
		try {
			// Children are reified in index order. A failure in h is wrapped with the production
			// name, the child name, the count and the index, and it stops before t is attempted.
			c_h = common.Reflection.reify(rules, new common.BaseTypeRep("silver:driver:util:RootSpec"), childASTs[i_h]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:driver:util:consGrammars", "h", 2, i_h, e);
		}
		try {
			c_t = common.Reflection.reify(rules, new common.BaseTypeRep("silver:driver:util:Grammars"), childASTs[i_t]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:driver:util:consGrammars", "t", 2, i_t, e);
		}
		return new PconsGrammars(c_h, c_t);
	}

	/**
	 * Shared factory instance that builds nodes from children by position.
	 */
	public static final common.NodeFactory<NGrammars> factory = new Factory();

	public static final class Factory extends common.NodeFactory<NGrammars> {
		public Factory() { super(); }

		@Override
		public final NGrammars invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Uses the first two elements of children as h and t; an array with fewer than two
			// elements throws ArrayIndexOutOfBoundsException.
			return new PconsGrammars(children[0], children[1]);
		}

		@Override
		public final common.FunctionTypeRep getType() {
			// Function type RootSpec × Grammars → Grammars with no annotation names or types,
			// matching the checks made in getType and reify.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:driver:util:Grammars"), new common.TypeRep[] {new common.BaseTypeRep("silver:driver:util:RootSpec"), new common.BaseTypeRep("silver:driver:util:Grammars")}, new String[0], new common.TypeRep[0]);
		}

		@Override
		public final String toString() {
			return "silver:driver:util:consGrammars";
		}
	}
}
