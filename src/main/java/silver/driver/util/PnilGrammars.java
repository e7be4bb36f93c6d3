/*
 * Represents the empty case of the Grammars nonterminal: a leaf with no children that never
 * forwards. initProductionAttributeDefinitions installs its two synthesized attributes once into
 * static tables, giving an empty grammar list and no jar name. reify builds a node reflectively,
 * and Factory builds one from positional arguments.
 */
package silver.driver.util;

public final class PnilGrammars extends NGrammars {

	public static final Class<?>[] childTypes = new Class<?>[] {};

	public static final int num_local_attrs = Init.count_local__ON__silver_driver_util_nilGrammars;
	public static final String[] occurs_local = new String[num_local_attrs];

	/**
	 * These tables are sized by NGrammars counts and indexed by attribute numbers from Init. Every
	 * instance shares them, and each slot stays null until initProductionAttributeDefinitions
	 * fills it.
	 */
	public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NGrammars.num_inh_attrs];
	public static final common.Lazy[] synthesizedAttributes = new common.Lazy[NGrammars.num_syn_attrs];
	/**
	 * Zero length because there are no children, so any key passed to getChildInheritedAttributes
	 * is out of range.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[0][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];


	public PnilGrammars() {
		super();
	}

	/**
	 * The origin is ignored; the node records none.
	 */
	public static PnilGrammars rtConstruct(final core.NOriginInfo origin) {
		return new PnilGrammars();
	}


	@Override
	public Object getChild(final int index) {
		switch (index) {
		// With no children, every index falls through to null.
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
		// Since this returns false, evalForward is not expected to be called, and it throws an
		// internal error if it is.
		return false;
	}

	@Override
	public common.Node evalForward(final common.DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:driver:util:nilGrammars erroneously claimed to forward");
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
		return "silver:driver:util:nilGrammars";
	}

	@Override
	public final common.TypeRep getType() {
		return new common.BaseTypeRep("silver:driver:util:Grammars");
	}

	/**
	 * Runs once at startup. Both attributes here are constants that ignore the node: grammarList
	 * gives the empty list and jarName gives nothing.
	 */
	static void initProductionAttributeDefinitions() {
		synthesizedAttributes[Init.silver_driver_util_grammarList__ON__silver_driver_util_Grammars] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return common.ConsCell.nil;
			}
		};
		synthesizedAttributes[Init.silver_definition_core_jarName__ON__silver_driver_util_Grammars] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return new core.Pnothing();
			}
		};
	}

	/**
	 * Checks run in order: result type, then child count, then annotations, and the first failing
	 * check throws. origAST and rules are not used, since there are no children to rebuild.
	 */
	public static PnilGrammars reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert(annotationNames.length == annotationASTs.length);
		final common.TypeRep givenType = new common.BaseTypeRep("silver:driver:util:Grammars");
		// resultType may contain type variables, which unify binds against Grammars; a mismatch,
		// such as an expected String, fails here.
		if (!common.TypeRep.unify(resultType, givenType))
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:driver:util:nilGrammars AST.");
		if (childASTs.length != 0)
			throw new common.exceptions.SilverError("Production silver:driver:util:nilGrammars expected 0 child(ren), but got " + childASTs.length + ".");
		final String[] expectedAnnotationNames = new String[0];
		// The names are compared with an empty array, so any annotation name at all makes the
		// check fail.
		if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames))
			throw new common.exceptions.SilverError("Production silver:driver:util:nilGrammars expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		return new PnilGrammars();
	}

	public static final common.NodeFactory<NGrammars> factory = new Factory();

	public static final class Factory extends common.NodeFactory<NGrammars> {
		public Factory() { super(); }

		@Override
		public final NGrammars invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Both arrays are ignored; each call makes a new empty node.
			return new PnilGrammars();
		}

		@Override
		public final common.FunctionTypeRep getType() {
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:driver:util:Grammars"), new common.TypeRep[] {}, new String[0], new common.TypeRep[0]);
		}

		@Override
		public final String toString() {
			return "silver:driver:util:nilGrammars";
		}
	}
}
