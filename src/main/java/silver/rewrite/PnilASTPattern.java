/*
 * Represents the empty sequence of AST patterns as a tree node with no children. Its attribute
 * definitions live in static tables that every instance shares, and
 * initProductionAttributeDefinitions must fill them before getSynthesized can return anything but
 * null. Two attributes, the pretty-print list and the pattern list, are always empty. The
 * substitution attribute compares against the inherited matchWith AST and succeeds only when that
 * AST is an empty AST list. reify rebuilds a node from a reflected AST after checking its type,
 * child count and annotations, and Factory builds one while ignoring its arguments.
 */
package silver.rewrite;

import common.Lazy;
import common.NodeFactory;

/**
 * The empty list of patterns.
 */
public final class PnilASTPattern extends silver.rewrite.NASTPatterns {

	/**
	 * Empty because the production has no children, in line with getNumberOfChildren returning 0.
	 */
	public static final Class<?>[] childTypes = {};
	/**
	 * The count comes from Init and sizes occurs_local, localAttributes and
	 * localInheritedAttributes, so any key given to getLocal, getNameOfLocalAttr or
	 * getLocalInheritedAttributes must be below it.
	 */
	public static final int num_local_attrs = silver.rewrite.Init.count_local__ON__silver_rewrite_nilASTPattern;
	public static final String[] occurs_local = new String[num_local_attrs];
	/**
	 * Sized by the nonterminal's attribute counts, and shared by all instances; a slot stays null
	 * until something stores a definition in it.
	 */
	public static final Lazy[] forwardInheritedAttributes = new Lazy[silver.rewrite.NASTPatterns.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[silver.rewrite.NASTPatterns.num_syn_attrs];
	/**
	 * Zero-length because there are no children, so getChildInheritedAttributes throws
	 * ArrayIndexOutOfBoundsException for every key.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[0][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	static {

	}

	public PnilASTPattern() {
		super();

	}
	/**
	 * The origin argument is not stored; the node is built the same way as with the plain
	 * constructor.
	 */
	public static PnilASTPattern rtConstruct(final core.NOriginInfo origin) { return new PnilASTPattern(); }

	@Override
	public Object getChild(final int index) {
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
	public Lazy getSynthesized(final int index) {
		// Returns null for any attribute index that initProductionAttributeDefinitions did not
		// set.
		return synthesizedAttributes[index];
	}
	@Override
	public Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}
	@Override
	public Lazy[] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
	}
	/**
	 * Returning false tells the evaluator not to call evalForward, which only throws.
	 */
	@Override
	public boolean hasForward() {
		return false;
	}
	@Override
	public common.Node evalForward(final common.DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:rewrite:nilASTPattern erroneously claimed to forward");
	}
	@Override
	public Lazy getForwardInheritedAttributes(final int index) {
		return forwardInheritedAttributes[index];
	}
	@Override
	public Lazy getLocal(final int key) {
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
		return "silver:rewrite:nilASTPattern";
	}
	@Override
	public final common.TypeRep getType() {
		return new common.BaseTypeRep("silver:rewrite:ASTPatterns");
	}
	/**
	 * Writes into the shared static table, so it has to run before any instance's attributes are
	 * demanded. Otherwise lookups find null.
	 */
	static void initProductionAttributeDefinitions() {
		synthesizedAttributes[silver.rewrite.Init.silver_langutil_pps__ON__silver_rewrite_ASTPatterns] = new Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return common.ConsCell.nil;
		}};
		synthesizedAttributes[silver.rewrite.Init.silver_rewrite_astPatterns__ON__silver_rewrite_ASTPatterns] = new Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return common.ConsCell.nil;
		}};
		// Matches only the end of the list of children.
		synthesizedAttributes[silver.rewrite.Init.silver_rewrite_substitution__ON__silver_rewrite_ASTPatterns] = new Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// Demands the inherited AST being matched. A PnilAST gives just(nil), a success with
			// no bindings. Anything else, such as a cons cell of children, gives nothing, so a
			// pattern list that runs out before the children do fails.
			return (common.Util.demand(context.inherited(silver.rewrite.Init.silver_rewrite_matchWith__ON__silver_rewrite_ASTPatterns)) instanceof core.reflect.PnilAST) ? new core.Pjust(common.ConsCell.nil) : new core.Pnothing();
		}};
	}
	/**
	 * Checks run in a fixed order: result type, then child count, then annotation names. The first
	 * mismatch throws SilverError. For example, one child AST produces "expected 0 child(ren), but
	 * got 1."
	 */
	public static PnilASTPattern reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		// This is checked only when JVM assertions are enabled.
		assert annotationNames.length == annotationASTs.length;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:rewrite:ASTPatterns");
		if (!common.TypeRep.unify(resultType, givenType))
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:rewrite:nilASTPattern AST.");
		if (childASTs.length != 0)
			throw new common.exceptions.SilverError("Production silver:rewrite:nilASTPattern expected " + 0 + " child(ren), but got " + childASTs.length + ".");
		final String[] expectedAnnotationNames = new String[]{};
		// Compared with an empty array, so any annotation name at all makes this fail.
		if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames))
			throw new common.exceptions.SilverError("Production silver:rewrite:nilASTPattern expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		return new PnilASTPattern();
	}
	/**
	 * A single shared factory for building nodes generically through NodeFactory.
	 */
	public static final NodeFactory<silver.rewrite.NASTPatterns> factory = new Factory();
	public static final class Factory extends NodeFactory<silver.rewrite.NASTPatterns> {
		public Factory() {}
		@Override
		public final silver.rewrite.NASTPatterns invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// There are no children or annotations to use, so both arrays are ignored.
			return new PnilASTPattern();
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// Describes a function with no parameters and no annotations that yields ASTPatterns.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:rewrite:ASTPatterns"), new common.TypeRep[]{}, new String[]{}, new common.TypeRep[]{});
		}
		@Override
		public final String toString() {
			return "silver:rewrite:nilASTPattern";
		}
	}
}
