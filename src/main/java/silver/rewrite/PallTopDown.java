/*
 * Production node with one child strategy s that defines no attributes itself and forwards, each
 * time it is decorated, to choice(s, all(allTopDown(s))). The recursion is lazy: the all node and
 * the nested allTopDown are built inside thunks, so a deeper allTopDown only exists once something
 * demands it. The reflection members check a single Strategy child and no annotations, just as the
 * all production does.
 */
package silver.rewrite;

import common.Lazy;
import common.NodeFactory;

/**
 * Applies s at the topmost subterms where it succeeds: choice(s, all(allTopDown(s))).
 */
public final class PallTopDown extends silver.rewrite.NStrategy {
	public static final int i_s = 0;
	public static final Class<?>[] childTypes = {silver.rewrite.NStrategy.class};
	public static final int num_local_attrs = silver.rewrite.Init.count_local__ON__silver_rewrite_allTopDown;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[silver.rewrite.NStrategy.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[silver.rewrite.NStrategy.num_syn_attrs];
	public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	static {
		// Slots for inherited attributes of child s, sized for Strategy and left null.
		childInheritedAttributes[i_s] = new Lazy[silver.rewrite.NStrategy.num_inh_attrs];
	}
	private Object child_s;
	public PallTopDown(final Object c_s) {
		super();
		// The child is kept as given, possibly a thunk, until getChild_s forces it.
		this.child_s = c_s;
	}
	/**
	 * The origin argument is ignored.
	 */
	public static PallTopDown rtConstruct(final core.NOriginInfo origin, final Object c_s) { return new PallTopDown(c_s); }
	public final silver.rewrite.NStrategy getChild_s() {
		// Writes the forced value back so later reads and evalForward's uses share one value.
		return (silver.rewrite.NStrategy) (this.child_s = common.Util.demand(this.child_s));
	}
	@Override
	public Object getChild(final int index) {
		switch (index) {
			case i_s: return getChild_s();
			// Any index other than 0 yields null.
			default: return null;
		}
	}
	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
			case i_s: return this.child_s;
			default: return null;
		}
	}
	@Override
	public final int getNumberOfChildren() {
		return 1;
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
		// Forwarding is on, so attributes this production leaves undefined are taken from the node
		// evalForward builds; it defines none.
		return true;
	}
	@Override
	public common.Node evalForward(final common.DecoratedNode context) {
		final common.OriginContext originCtx = context.originCtx;
		// The decorated child s is undecorated and reused both as the first choice and inside the
		// nested allTopDown, so every level runs the same strategy tree. Because Pall and the
		// inner PallTopDown are created inside thunks, building this forward does not build the
		// next level; that happens only when all decorates the nested strategy on a subterm, so
		// recursion depth follows the term being rewritten.
		return new silver.rewrite.Pchoice(common.Thunk.transformUndecorate(context.childDecoratedLazy(i_s)), new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() { return new silver.rewrite.Pall(new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() { return new silver.rewrite.PallTopDown(common.Thunk.transformUndecorate(context.childDecoratedLazy(i_s))); }})); }}));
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
		return "silver:rewrite:allTopDown";
	}
	@Override
	public final common.TypeRep getType() {
		try {
			// Forces s and unifies its type with Strategy; failures are rethrown with the child
			// and production names attached.
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:rewrite:Strategy"), common.Reflection.getType(getChild_s())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 's' of production 'silver:rewrite:allTopDown'", e);
		}
		return new common.BaseTypeRep("silver:rewrite:Strategy");
	}
	/**
	 * Empty on purpose: every attribute of allTopDown comes through its forward.
	 */
	static void initProductionAttributeDefinitions() {
	}
	public static PallTopDown reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:rewrite:Strategy");
		// The requested type must unify with Strategy before any child is looked at.
		if (!common.TypeRep.unify(resultType, givenType))
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:rewrite:allTopDown AST.");
		if (childASTs.length != 1)
			throw new common.exceptions.SilverError("Production silver:rewrite:allTopDown expected " + 1 + " child(ren), but got " + childASTs.length + ".");
		final String[] expectedAnnotationNames = new String[]{};
		// Only an empty annotation list passes this comparison.
		if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames))
			throw new common.exceptions.SilverError("Production silver:rewrite:allTopDown expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		Object c_s = null;
		try {
			c_s = common.Reflection.reify(rules, new common.BaseTypeRep("silver:rewrite:Strategy"), childASTs[0]);
		} catch (common.exceptions.SilverException e) {
			// A child failure is wrapped with production name, child name s, child count 1 and
			// index 0.
			throw new common.exceptions.ChildReifyTraceException("silver:rewrite:allTopDown", "s", 1, 0, e);
		}
		return new PallTopDown(c_s);
	}
	public static final NodeFactory<silver.rewrite.NStrategy> factory = new Factory();
	public static final class Factory extends NodeFactory<silver.rewrite.NStrategy> {
		public Factory() {}
		@Override
		public final silver.rewrite.NStrategy invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// originCtx and annotations are unused; children[0] becomes s.
			return new PallTopDown(children[0]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// Type Strategy -> Strategy, with no annotations.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:rewrite:Strategy"), new common.TypeRep[]{new common.BaseTypeRep("silver:rewrite:Strategy")}, new String[]{}, new common.TypeRep[]{});
		}
		@Override
		public final String toString() {
			return "silver:rewrite:allTopDown";
		}
	}
}
