/*
 * Represents the run error for a grammar whose directory sits under no grammar path entry,
 * carrying the grammar name and the list of directories searched. Its two synthesized attributes,
 * the message and the code 2, are placed by initProductionAttributeDefinitions into a static table
 * shared by all instances, which getSynthesized reads. That method therefore has to run before
 * either attribute is asked for, since the table starts out with null entries. The production
 * never forwards. reify rebuilds a node from a reflected AST after checking the result type, child
 * count and annotations, and Factory builds one from a positional child array.
 */
package silver.driver;

/**
 * No directory of the grammar path holds the grammar; searched is the grammar path.
 */
public final class PgrammarNotFound extends NRunError {

	public static final int i_grammar = 0;
	public static final int i_searched = 1;
	/**
	 * Declared classes of the children, in index order: grammar, then searched.
	 */
	public static final Class<?>[] childTypes = new Class<?>[] {common.StringCatter.class, core.NList.class};

	public static final int num_local_attrs = Init.count_local__ON__silver_driver_grammarNotFound;
	public static final String[] occurs_local = new String[num_local_attrs];

	public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NRunError.num_inh_attrs];
	/**
	 * One slot per RunError synthesized attribute; the slots stay null until
	 * initProductionAttributeDefinitions fills in the message and code.
	 */
	public static final common.Lazy[] synthesizedAttributes = new common.Lazy[NRunError.num_syn_attrs];
	/**
	 * One row per child, indexed by i_grammar and i_searched.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[2][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];

	/**
	 * Children as passed in, possibly unevaluated; the getters replace each with its demanded
	 * value so later reads reuse it.
	 */
	private Object child_grammar;
	private Object child_searched;

	public PgrammarNotFound(final Object c_grammar, final Object c_searched) {
		super();
		this.child_grammar = c_grammar;
		this.child_searched = c_searched;
	}

	/**
	 * The origin argument is not stored; the node is built from the two children alone.
	 */
	public static PgrammarNotFound rtConstruct(final core.NOriginInfo origin, final Object c_grammar, final Object c_searched) {
		return new PgrammarNotFound(c_grammar, c_searched);
	}

	public final common.StringCatter getChild_grammar() {
		return (common.StringCatter) (child_grammar = common.Util.demand(child_grammar));
	}
	public final common.ConsCell getChild_searched() {
		return (common.ConsCell) (child_searched = common.Util.demand(child_searched));
	}

	@Override
	public Object getChild(final int index) {
		switch (index) {
		case i_grammar: return getChild_grammar();
		case i_searched: return getChild_searched();
		default: return null;
		}
	}

	/**
	 * Returns the stored children without demanding them, unlike getChild.
	 */
	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
		case i_grammar: return child_grammar;
		case i_searched: return child_searched;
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

	/**
	 * hasForward returns false, so this is reached only if a caller asks for a forward anyway, and
	 * it always throws.
	 */
	@Override
	public common.Node evalForward(final common.DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:driver:grammarNotFound erroneously claimed to forward");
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
		return "silver:driver:grammarNotFound";
	}

	/**
	 * Demands both children and checks their runtime types against String and [String]. A failed
	 * unification or a reflection error is rethrown naming the child it concerns.
	 */
	@Override
	public final common.TypeRep getType() {
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("String"), common.Reflection.getType(getChild_grammar())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'grammar' of production 'silver:driver:grammarNotFound'", e);
		}
		try {
			if (!common.TypeRep.unify(new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("String")), common.Reflection.getType(getChild_searched())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'searched' of production 'silver:driver:grammarNotFound'", e);
		}
		return new common.BaseTypeRep("silver:driver:RunError");
	}

	static void initProductionAttributeDefinitions() {
		// With grammar g and searched ["/a/", "/b/"], the message reads "Unable to find grammar g
		// (directory ...) in the grammar path:" and then "\n\t/a/\n\t/b/". The prefix supplies the
		// first newline and tab, and implode puts the same separator between entries, so each
		// searched directory ends up on its own indented line.
		synthesizedAttributes[Init.silver_driver_runErrorMessage__ON__silver_driver_RunError] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// The directory shown is grammarToPath applied to the same lazy grammar child, so
				// the message gives both the grammar name and the path form that was looked up.
				return new common.StringCatter(new common.StringCatter("Unable to find grammar "), new common.StringCatter((common.StringCatter) context.childAsIs(i_grammar), new common.StringCatter(new common.StringCatter(" (directory "), new common.StringCatter(silver.driver.util.PgrammarToPath.invoke(originCtx, context.childAsIsLazy(i_grammar)), new common.StringCatter(new common.StringCatter(") in the grammar path:\n\t"), core.Pimplode.invoke(originCtx, new common.StringCatter("\n\t"), context.childAsIsLazy(i_searched)))))));
			}
		};
		synthesizedAttributes[Init.silver_driver_runErrorCode__ON__silver_driver_RunError] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// The same code noGrammarFiles uses; parseErrors uses 3.
				return 2;
			}
		};
	}

	/**
	 * Rejects, in this order, a result type that does not unify with RunError, a child count other
	 * than 2, and any annotation at all; only then are the children reified.
	 */
	public static PgrammarNotFound reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert(annotationNames.length == annotationASTs.length);
		final common.TypeRep givenType = new common.BaseTypeRep("silver:driver:RunError");
		if (!common.TypeRep.unify(resultType, givenType))
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:driver:grammarNotFound AST.");
		if (childASTs.length != 2)
			throw new common.exceptions.SilverError("Production silver:driver:grammarNotFound expected 2 child(ren), but got " + childASTs.length + ".");
		final String[] expectedAnnotationNames = new String[0];
		if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames))
			throw new common.exceptions.SilverError("Production silver:driver:grammarNotFound expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		Object c_grammar = null;
		Object c_searched = null;
		try {
			// Each child is reified against its declared type, String for grammar and [String] for
			// searched. A failure is rethrown with the production name, the child name, the child
			// count and the child's index.
			c_grammar = common.Reflection.reify(rules, new common.BaseTypeRep("String"), childASTs[i_grammar]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:driver:grammarNotFound", "grammar", 2, i_grammar, e);
		}
		try {
			c_searched = common.Reflection.reify(rules, new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("String")), childASTs[i_searched]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:driver:grammarNotFound", "searched", 2, i_searched, e);
		}
		return new PgrammarNotFound(c_grammar, c_searched);
	}

	public static final common.NodeFactory<NRunError> factory = new Factory();

	public static final class Factory extends common.NodeFactory<NRunError> {
		public Factory() { super(); }

		@Override
		public final NRunError invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// The origin context and annotations are ignored; children[0] is the grammar and
			// children[1] the searched list.
			return new PgrammarNotFound(children[0], children[1]);
		}

		@Override
		public final common.FunctionTypeRep getType() {
			// Describes the constructor type (String, [String]) to RunError, with no annotations.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:driver:RunError"), new common.TypeRep[] {new common.BaseTypeRep("String"), new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("String"))}, new String[0], new common.TypeRep[0]);
		}

		@Override
		public final String toString() {
			return "silver:driver:grammarNotFound";
		}
	}
}
