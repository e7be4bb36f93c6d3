/*
 * Models the production silver:rewrite:id as a childless, non-forwarding node. Its attribute
 * equations live in static tables that every instance shares. initProductionAttributeDefinitions
 * fills two synthesized slots: pp gives the text "id", and result wraps the node's inherited term
 * in just. The lookup overrides only index into those tables, so a slot read before the init
 * method runs yields null. reify builds an instance from a reflected AST after checking its type,
 * child count and annotations, while Factory builds one from a children array it ignores.
 */
package silver.rewrite;

import common.Lazy;
import common.NodeFactory;

/**
 * The strategy that always succeeds, leaving the term as it is.
 */
public final class Pid extends silver.rewrite.NStrategy {

	public static final Class<?>[] childTypes = {};
	/**
	 * Sizes all three local-attribute tables below. No local equations are set, so getLocal and
	 * getNameOfLocalAttr return null for any index in range.
	 */
	public static final int num_local_attrs = silver.rewrite.Init.count_local__ON__silver_rewrite_id;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[silver.rewrite.NStrategy.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[silver.rewrite.NStrategy.num_syn_attrs];
	/**
	 * Has zero rows because the production has no children, so getChildInheritedAttributes throws
	 * ArrayIndexOutOfBoundsException for every key.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[0][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	static {

	}

	public Pid() {
		super();

	}
	/**
	 * The origin argument is not used.
	 */
	public static Pid rtConstruct(final core.NOriginInfo origin) { return new Pid(); }

	@Override
	public Object getChild(final int index) {
		// Only the default branch exists, so every index, including negative ones, returns null.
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
	@Override
	public boolean hasForward() {
		return false;
	}
	@Override
	public common.Node evalForward(final common.DecoratedNode context) {
		// Reached only by a caller that ignores hasForward, which returns false, so any call is
		// reported as an internal error.
		throw new common.exceptions.SilverInternalError("Production silver:rewrite:id erroneously claimed to forward");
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
		return "silver:rewrite:id";
	}
	@Override
	public final common.TypeRep getType() {
		return new common.BaseTypeRep("silver:rewrite:Strategy");
	}
	static void initProductionAttributeDefinitions() {
		synthesizedAttributes[silver.rewrite.Init.silver_langutil_pp__ON__silver_rewrite_Strategy] = new Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new silver.langutil.pp.Ptext(new common.StringCatter("id"));
		}};
		// The result is the term unchanged: the inherited term attribute is fetched through
		// contextInheritedLazy and placed inside Pjust. This equation therefore never builds
		// nothing.
		synthesizedAttributes[silver.rewrite.Init.silver_rewrite_result__ON__silver_rewrite_Strategy] = new Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new core.Pjust(context.contextInheritedLazy(silver.rewrite.Init.silver_rewrite_term__ON__silver_rewrite_Strategy));
		}};
	}
	/**
	 * Checks run in a fixed order and stop at the first failure. The requested resultType must
	 * unify with Strategy, then childASTs must be empty, then annotationNames must equal an empty
	 * array. For example, one child AST yields "expected 0 child(ren), but got 1." origAST and
	 * rules are not read.
	 */
	public static Pid reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		// Holds only when assertions are enabled; otherwise mismatched name and AST arrays pass
		// unchecked, though the name check below still rejects any non-empty name list.
		assert annotationNames.length == annotationASTs.length;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:rewrite:Strategy");
		if (!common.TypeRep.unify(resultType, givenType))
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:rewrite:id AST.");
		if (childASTs.length != 0)
			throw new common.exceptions.SilverError("Production silver:rewrite:id expected " + 0 + " child(ren), but got " + childASTs.length + ".");
		final String[] expectedAnnotationNames = new String[]{};
		if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames))
			throw new common.exceptions.SilverError("Production silver:rewrite:id expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		return new Pid();
	}
	/**
	 * One shared factory instance; its type is a function of no parameters returning Strategy.
	 */
	public static final NodeFactory<silver.rewrite.NStrategy> factory = new Factory();
	public static final class Factory extends NodeFactory<silver.rewrite.NStrategy> {
		public Factory() {}
		@Override
		public final silver.rewrite.NStrategy invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Children, annotations and originCtx are all ignored, so even a non-empty children
			// array builds a plain id node.
			return new Pid();
		}
		@Override
		public final common.FunctionTypeRep getType() {
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:rewrite:Strategy"), new common.TypeRep[]{}, new String[]{}, new common.TypeRep[]{});
		}
		@Override
		public final String toString() {
			return "silver:rewrite:id";
		}
	}
}
