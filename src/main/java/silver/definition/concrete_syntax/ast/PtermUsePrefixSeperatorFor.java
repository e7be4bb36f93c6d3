/*
 * Represents a terminal modifier carrying two lists of strings, terms and prefixes, each of which
 * may stay unevaluated until first demanded. This production sets no attribute equations, so
 * getSynthesized returns null for every index. The lists are reached only through the child
 * accessors and reflection. getType forces and checks both children in order. reify reifies them
 * from two child ASTs, and Factory takes them from children[0] and children[1].
 */
package silver.definition.concrete_syntax.ast;

/**
 * The terminals whose prefix separator this terminal uses.
 */
public final class PtermUsePrefixSeperatorFor extends NSyntaxTerminalModifier {

	/**
	 * Child indices; the order terms then prefixes must agree with childTypes,
	 * childInheritedAttributes rows, reify's childASTs positions and Factory's children array.
	 */
	public static final int i_terms = 0;
	public static final int i_prefixes = 1;
	public static final Class<?>[] childTypes = {common.ConsCell.class, common.ConsCell.class};

	public static final int num_local_attrs = Init.count_local__ON__silver_definition_concrete_syntax_ast_termUsePrefixSeperatorFor;
	public static final String[] occurs_local = new String[num_local_attrs];

	public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NSyntaxTerminalModifier.num_inh_attrs];
	public static final common.Lazy[] synthesizedAttributes = new common.Lazy[NSyntaxTerminalModifier.num_syn_attrs];
	/**
	 * Two rows, one per child, in index order.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[2][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	/**
	 * Each field holds its list or an unevaluated value until its getter stores the demanded
	 * result back.
	 */
	private Object child_terms;
	private Object child_prefixes;

	/**
	 * Neither argument is forced here; evaluation waits for the getters.
	 */
	public PtermUsePrefixSeperatorFor(final Object c_terms, final Object c_prefixes) {
		super();
		this.child_terms = c_terms;
		this.child_prefixes = c_prefixes;
	}

	public static PtermUsePrefixSeperatorFor rtConstruct(final core.NOriginInfo origin, final Object c_terms, final Object c_prefixes) {
		return new PtermUsePrefixSeperatorFor(c_terms, c_prefixes);
	}

	public final common.ConsCell getChild_terms() {
		// Writing back caches the demanded list; the cast requires a ConsCell, and the same holds
		// for getChild_prefixes.
		return (common.ConsCell) (this.child_terms = common.Util.demand(this.child_terms));
	}
	public final common.ConsCell getChild_prefixes() {
		return (common.ConsCell) (this.child_prefixes = common.Util.demand(this.child_prefixes));
	}

	/**
	 * Forces the selected child; any index other than 0 or 1 yields null.
	 */
	@Override
	public Object getChild(final int index) {
		switch(index) {
		case i_terms: return getChild_terms();
		case i_prefixes: return getChild_prefixes();
		default: return null;
		}
	}

	/**
	 * Returns the raw stored values, possibly unevaluated, without caching.
	 */
	@Override
	public Object getChildLazy(final int index) {
		switch(index) {
		case i_terms: return child_terms;
		case i_prefixes: return child_prefixes;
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

	/**
	 * False, so evalForward is only reached by a caller that ignores this, and it throws.
	 */
	@Override
	public final boolean hasForward() {
		return false;
	}

	@Override
	public final common.Node evalForward(final common.DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:definition:concrete_syntax:ast:termUsePrefixSeperatorFor erroneously claimed to forward");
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
		return "silver:definition:concrete_syntax:ast:termUsePrefixSeperatorFor";
	}

	/**
	 * Checks terms before prefixes, so a failure on terms throws before prefixes is forced. Each
	 * TraceException names the child whose list-of-String check failed, whether unify returned
	 * false or threw. The returned type does not depend on either child.
	 */
	@Override
	public final common.TypeRep getType() {
		try {
			if(!common.TypeRep.unify(new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("String")), common.Reflection.getType(getChild_terms()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'terms' of production 'silver:definition:concrete_syntax:ast:termUsePrefixSeperatorFor'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("String")), common.Reflection.getType(getChild_prefixes()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'prefixes' of production 'silver:definition:concrete_syntax:ast:termUsePrefixSeperatorFor'", e);
		}
		return new common.BaseTypeRep("silver:definition:concrete_syntax:ast:SyntaxTerminalModifier");
	}

	/**
	 * Empty: this production sets no synthesized, local or child-inherited equations.
	 */
	static void initProductionAttributeDefinitions() {
	}

	/**
	 * Checks the requested type, then exactly two child ASTs, then that there are no annotations.
	 * Each failure throws SilverError before any child is reified.
	 */
	public static PtermUsePrefixSeperatorFor reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert(annotationNames.length == annotationASTs.length);
		final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:concrete_syntax:ast:SyntaxTerminalModifier");
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:concrete_syntax:ast:termUsePrefixSeperatorFor AST.");
		}
		if(childASTs.length != 2) {
			throw new common.exceptions.SilverError("Production silver:definition:concrete_syntax:ast:termUsePrefixSeperatorFor expected 2 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = {};
		// Compared against an empty array, so any annotation name fails.
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:definition:concrete_syntax:ast:termUsePrefixSeperatorFor expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		Object c_terms = null;
		try {
			// childASTs[0] becomes terms. A failure reports child count 2 and index 0; the
			// prefixes step below reports index 1.
			c_terms = common.Reflection.reify(rules, new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("String")), childASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:concrete_syntax:ast:termUsePrefixSeperatorFor", "terms", 2, 0, e);
		}
		Object c_prefixes = null;
		try {
			c_prefixes = common.Reflection.reify(rules, new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("String")), childASTs[1]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:concrete_syntax:ast:termUsePrefixSeperatorFor", "prefixes", 2, 1, e);
		}
		return new PtermUsePrefixSeperatorFor(c_terms, c_prefixes);
	}

	public static final common.NodeFactory<NSyntaxTerminalModifier> factory = new Factory();

	public static final class Factory extends common.NodeFactory<NSyntaxTerminalModifier> {
		/**
		 * children[0] becomes terms and children[1] becomes prefixes, both passed unevaluated; the
		 * array needs at least two elements.
		 */
		@Override
		public final NSyntaxTerminalModifier invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PtermUsePrefixSeperatorFor(children[0], children[1]);
		}
		/**
		 * Lists two list-of-String parameters in the same order as the constructor, with no
		 * annotation names or types.
		 */
		@Override
		public final common.FunctionTypeRep getType() {
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:concrete_syntax:ast:SyntaxTerminalModifier"), new common.TypeRep[] {new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("String")), new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("String"))}, new String[] {}, new common.TypeRep[] {});
		}
		@Override
		public final String toString() {
			return "silver:definition:concrete_syntax:ast:termUsePrefixSeperatorFor";
		}
	}
}
