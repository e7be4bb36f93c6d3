/*
 * Builds and evaluates a strategy that matches a non-empty list term against a head strategy and a
 * tail strategy. splitList takes the incoming term apart into its first element and the rest. The
 * head child receives that element as its term, and the tail child receives the rest rewrapped as
 * a list AST. consResult gives nothing unless the term splits, the head strategy yields a value
 * and the tail strategy yields a list AST; otherwise it rebuilds a list from the new head and the
 * new tail's elements. The pretty-print joins the two strategies as "h :: t".
 */
package silver.rewrite;

import common.Lazy;
import common.NodeFactory;

/**
 * The congruence of a non-empty list: h :: t.
 */
public final class PconsListCongruence extends silver.rewrite.NStrategy {
	public static final int i_h = 0;
	public static final int i_t = 1;
	/**
	 * Both children are strategies: index 0 is applied to the list's head and index 1 to its rest.
	 */
	public static final Class<?>[] childTypes = {silver.rewrite.NStrategy.class, silver.rewrite.NStrategy.class};
	public static final int num_local_attrs = silver.rewrite.Init.count_local__ON__silver_rewrite_consListCongruence;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[silver.rewrite.NStrategy.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[silver.rewrite.NStrategy.num_syn_attrs];
	public static final Lazy[][] childInheritedAttributes = new Lazy[2][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	static {
		childInheritedAttributes[i_h] = new Lazy[silver.rewrite.NStrategy.num_inh_attrs];
		childInheritedAttributes[i_t] = new Lazy[silver.rewrite.NStrategy.num_inh_attrs];
	}
	/**
	 * Either field may hold a thunk until getChild_h or getChild_t demands it and stores the
	 * demanded value back.
	 */
	private Object child_h;
	private Object child_t;
	public PconsListCongruence(final Object c_h, final Object c_t) {
		super();
		this.child_h = c_h;
		this.child_t = c_t;
	}
	public static PconsListCongruence rtConstruct(final core.NOriginInfo origin, final Object c_h, final Object c_t) { return new PconsListCongruence(c_h, c_t); }
	public final silver.rewrite.NStrategy getChild_h() {
		return (silver.rewrite.NStrategy) (this.child_h = common.Util.demand(this.child_h));
	}
	public final silver.rewrite.NStrategy getChild_t() {
		return (silver.rewrite.NStrategy) (this.child_t = common.Util.demand(this.child_t));
	}
	@Override
	public Object getChild(final int index) {
		switch (index) {
			case i_h: return getChild_h();
			case i_t: return getChild_t();
			default: return null;
		}
	}
	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
			case i_h: return this.child_h;
			case i_t: return this.child_t;
			default: return null;
		}
	}
	@Override
	public final int getNumberOfChildren() {
		return 2;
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
		throw new common.exceptions.SilverInternalError("Production silver:rewrite:consListCongruence erroneously claimed to forward");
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
		return "silver:rewrite:consListCongruence";
	}
	@Override
	public final common.TypeRep getType() {
		// Each child is demanded and unified with Strategy; a failure is rewrapped with the
		// child's name before the Strategy type is returned.
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:rewrite:Strategy"), common.Reflection.getType(getChild_h())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'h' of production 'silver:rewrite:consListCongruence'", e);
		}
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:rewrite:Strategy"), common.Reflection.getType(getChild_t())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 't' of production 'silver:rewrite:consListCongruence'", e);
		}
		return new common.BaseTypeRep("silver:rewrite:Strategy");
	}
	static void initProductionAttributeDefinitions() {
		// Example: with h printing as "a" and t as "b", the Pcat chain yields "a :: b". Unlike
		// choice, it adds no parentheses.
		synthesizedAttributes[silver.rewrite.Init.silver_langutil_pp__ON__silver_rewrite_Strategy] = new Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new silver.langutil.pp.Pcat(new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() { return context.childDecoratedSynthesizedLazy(i_h, silver.rewrite.Init.silver_langutil_pp__ON__silver_rewrite_Strategy); }}), new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() { return new silver.langutil.pp.Pcat(new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() { return new silver.langutil.pp.Ptext(new common.StringCatter(" :: ")); }}), new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() { return context.childDecoratedSynthesizedLazy(i_t, silver.rewrite.Init.silver_langutil_pp__ON__silver_rewrite_Strategy); }})); }}));
		}};
		childInheritedAttributes[i_h][silver.rewrite.Init.silver_rewrite_term__ON__silver_rewrite_Strategy] = new Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// The head child's term is element 0 from splitList: for listAST(consAST(x, r)) the
			// head strategy sees x.
			return splitList(context.inherited(silver.rewrite.Init.silver_rewrite_term__ON__silver_rewrite_Strategy))[0];
		}};
		childInheritedAttributes[i_t][silver.rewrite.Init.silver_rewrite_term__ON__silver_rewrite_Strategy] = new Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// The tail child gets element 1 rewrapped in a new listAST, so for listAST(consAST(x,
			// r)) it sees listAST(r). That is again a list term, which a nested cons congruence
			// can split.
			return new core.reflect.PlistAST(new common.OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true), splitList(context.inherited(silver.rewrite.Init.silver_rewrite_term__ON__silver_rewrite_Strategy))[1]);
		}};
		// h on the head and t on the rest of a non-empty list; fails on anything else.
		synthesizedAttributes[silver.rewrite.Init.silver_rewrite_result__ON__silver_rewrite_Strategy] = new Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return consResult(context);
		}};
	}
	// The head and the rest of a non-empty list AST, or null.
	static Object[] splitList(final Object t) {
		final Object term = common.Util.demand(t);
		if (!(term instanceof core.reflect.PlistAST)) return null;
		// The list's values sit at child 0 and are demanded before the instanceof test, because
		// the field may still hold a thunk. A list whose values are not a PconsAST, or any term
		// that is not a PlistAST, gives null.
		final Object vals = common.Util.demand(((common.Node)term).getChild(0));
		if (!(vals instanceof core.reflect.PconsAST)) return null;
		return new Object[] {((common.Node)vals).getChild(0), ((common.Node)vals).getChild(1)};
	}
	static core.NMaybe consResult(final common.DecoratedNode context) {
		// The split is checked before either child's result is demanded, so for a term that is not
		// a non-empty list no child strategy is evaluated.
		final Object[] parts = splitList(context.inherited(silver.rewrite.Init.silver_rewrite_term__ON__silver_rewrite_Strategy));
		if (parts == null) return new core.Pnothing();
		// A null from Pall.justValue counts as the head strategy failing, and the whole congruence
		// then yields nothing without evaluating the tail.
		final Object h = Pall.justValue(context, (core.NMaybe)context.childDecorated(i_h).synthesized(silver.rewrite.Init.silver_rewrite_result__ON__silver_rewrite_Strategy));
		if (h == null) return new core.Pnothing();
		final Object t = Pall.justValue(context, (core.NMaybe)context.childDecorated(i_t).synthesized(silver.rewrite.Init.silver_rewrite_result__ON__silver_rewrite_Strategy));
		// The tail's result must itself be a list AST; null or any other node also makes the
		// congruence yield nothing.
		if (!(t instanceof core.reflect.PlistAST)) return new core.Pnothing();
		final common.OriginContext originCtx = new common.OriginContext(context.undecorate(), null);
		// Example: for the term [x, y], a head result x2 and a tail result listAST(vs) give
		// just(listAST(consAST(x2, vs))). Both new nodes take construction origins from this
		// node's undecorated form.
		return new core.Pjust(new core.reflect.PlistAST(originCtx.makeNewConstructionOrigin(true), new core.reflect.PconsAST(originCtx.makeNewConstructionOrigin(true), h, ((common.Node)t).getChild(0))));
	}
	/**
	 * The requested type must unify with Strategy, there must be exactly two child ASTs, and no
	 * annotations are allowed. Both children are reified as Strategy, each failure tagged with
	 * child name h or t and index 0 or 1.
	 */
	public static PconsListCongruence reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:rewrite:Strategy");
		if (!common.TypeRep.unify(resultType, givenType))
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:rewrite:consListCongruence AST.");
		if (childASTs.length != 2)
			throw new common.exceptions.SilverError("Production silver:rewrite:consListCongruence expected " + 2 + " child(ren), but got " + childASTs.length + ".");
		final String[] expectedAnnotationNames = new String[]{};
		if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames))
			throw new common.exceptions.SilverError("Production silver:rewrite:consListCongruence expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		Object c_h = null;
		try {
			c_h = common.Reflection.reify(rules, new common.BaseTypeRep("silver:rewrite:Strategy"), childASTs[0]);
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:rewrite:consListCongruence", "h", 2, 0, e);
		}
		Object c_t = null;
		try {
			c_t = common.Reflection.reify(rules, new common.BaseTypeRep("silver:rewrite:Strategy"), childASTs[1]);
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:rewrite:consListCongruence", "t", 2, 1, e);
		}
		return new PconsListCongruence(c_h, c_t);
	}
	public static final NodeFactory<silver.rewrite.NStrategy> factory = new Factory();
	public static final class Factory extends NodeFactory<silver.rewrite.NStrategy> {
		public Factory() {}
		@Override
		public final silver.rewrite.NStrategy invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// originCtx and annotations are ignored; children[0] becomes the head strategy and
			// children[1] the tail strategy.
			return new PconsListCongruence(children[0], children[1]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// The type is a function from two Strategy arguments to a Strategy, with no
			// annotations.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:rewrite:Strategy"), new common.TypeRep[]{new common.BaseTypeRep("silver:rewrite:Strategy"), new common.BaseTypeRep("silver:rewrite:Strategy")}, new String[]{}, new common.TypeRep[]{});
		}
		@Override
		public final String toString() {
			return "silver:rewrite:consListCongruence";
		}
	}
}
