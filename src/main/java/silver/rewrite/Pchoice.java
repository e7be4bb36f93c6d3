/*
 * Builds and evaluates a node of the rewrite strategy tree that combines two alternative
 * strategies. Static tables are allocated once per class and filled by
 * initProductionAttributeDefinitions. They map attribute indices from Init to the equations that
 * decorated nodes look up through getSynthesized and getChildInheritedAttributes. Both children
 * receive the parent's term unchanged, the node's result is combined from the two children's
 * results through core.PorElse, and its pretty-print wraps them as "(s1 <+ s2)". Nodes come from
 * the constructor and Factory, or from reify, which checks an AST's type, arity and annotations
 * before reifying each child.
 */
package silver.rewrite;

import common.Lazy;
import common.NodeFactory;

/**
 * Left-biased choice: s1, or s2 where s1 fails.
 */
public final class Pchoice extends silver.rewrite.NStrategy {
	public static final int i_s1 = 0;
	public static final int i_s2 = 1;
	/**
	 * Entries follow the child indices, so index 0 (i_s1) is the left alternative and index 1
	 * (i_s2) the right one.
	 */
	public static final Class<?>[] childTypes = {silver.rewrite.NStrategy.class, silver.rewrite.NStrategy.class};
	public static final int num_local_attrs = silver.rewrite.Init.count_local__ON__silver_rewrite_choice;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[silver.rewrite.NStrategy.num_inh_attrs];
	/**
	 * Every slot in these tables stays null until initProductionAttributeDefinitions assigns it,
	 * so a lookup made before that call returns null.
	 */
	public static final Lazy[] synthesizedAttributes = new Lazy[silver.rewrite.NStrategy.num_syn_attrs];
	/**
	 * The outer array is indexed by child; the static block gives each child its own row sized to
	 * Strategy's inherited attribute count.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[2][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	static {
		childInheritedAttributes[i_s1] = new Lazy[silver.rewrite.NStrategy.num_inh_attrs];
		childInheritedAttributes[i_s2] = new Lazy[silver.rewrite.NStrategy.num_inh_attrs];
	}
	/**
	 * A child field may hold a thunk or an already demanded node; getChild_s1 and getChild_s2
	 * store the demanded value back, so later reads skip evaluation.
	 */
	private Object child_s1;
	private Object child_s2;
	public Pchoice(final Object c_s1, final Object c_s2) {
		super();
		this.child_s1 = c_s1;
		this.child_s2 = c_s2;
	}
	public static Pchoice rtConstruct(final core.NOriginInfo origin, final Object c_s1, final Object c_s2) { return new Pchoice(c_s1, c_s2); }
	public final silver.rewrite.NStrategy getChild_s1() {
		return (silver.rewrite.NStrategy) (this.child_s1 = common.Util.demand(this.child_s1));
	}
	public final silver.rewrite.NStrategy getChild_s2() {
		return (silver.rewrite.NStrategy) (this.child_s2 = common.Util.demand(this.child_s2));
	}
	@Override
	public Object getChild(final int index) {
		// getChild demands the child, while getChildLazy below returns the field as stored; any
		// index other than 0 or 1 yields null in both.
		switch (index) {
			case i_s1: return getChild_s1();
			case i_s2: return getChild_s2();
			default: return null;
		}
	}
	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
			case i_s1: return this.child_s1;
			case i_s2: return this.child_s2;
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
		throw new common.exceptions.SilverInternalError("Production silver:rewrite:choice erroneously claimed to forward");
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
		return "silver:rewrite:choice";
	}
	@Override
	public final common.TypeRep getType() {
		// Each child is demanded and its runtime type unified with Strategy; a failure is
		// rewrapped in a TraceException naming the child, so the message says whether s1 or s2 was
		// ill-typed.
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:rewrite:Strategy"), common.Reflection.getType(getChild_s1())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 's1' of production 'silver:rewrite:choice'", e);
		}
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:rewrite:Strategy"), common.Reflection.getType(getChild_s2())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 's2' of production 'silver:rewrite:choice'", e);
		}
		return new common.BaseTypeRep("silver:rewrite:Strategy");
	}
	static void initProductionAttributeDefinitions() {
		// Example: if s1 prints as "a" and s2 as "b", the nested Pcat chain yields "(", "a", " <+
		// ", "b", ")", that is "(a <+ b)". Each piece is wrapped in a Thunk, so a child's pp is
		// computed only when that piece is demanded.
		synthesizedAttributes[silver.rewrite.Init.silver_langutil_pp__ON__silver_rewrite_Strategy] = new Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new silver.langutil.pp.Pcat(new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() { return new silver.langutil.pp.Ptext(new common.StringCatter("(")); }}), new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() { return new silver.langutil.pp.Pcat(new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() { return context.childDecoratedSynthesizedLazy(i_s1, silver.rewrite.Init.silver_langutil_pp__ON__silver_rewrite_Strategy); }}), new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() { return new silver.langutil.pp.Pcat(new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() { return new silver.langutil.pp.Ptext(new common.StringCatter(" <+ ")); }}), new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() { return new silver.langutil.pp.Pcat(new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() { return context.childDecoratedSynthesizedLazy(i_s2, silver.rewrite.Init.silver_langutil_pp__ON__silver_rewrite_Strategy); }}), new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() { return new silver.langutil.pp.Ptext(new common.StringCatter(")")); }})); }})); }})); }}));
		}};
		// Both alternatives get the choice's own term unchanged, so whichever one supplies the
		// result has rewritten the same input.
		childInheritedAttributes[i_s1][silver.rewrite.Init.silver_rewrite_term__ON__silver_rewrite_Strategy] = new Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return context.inherited(silver.rewrite.Init.silver_rewrite_term__ON__silver_rewrite_Strategy);
		}};
		childInheritedAttributes[i_s2][silver.rewrite.Init.silver_rewrite_term__ON__silver_rewrite_Strategy] = new Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return context.inherited(silver.rewrite.Init.silver_rewrite_term__ON__silver_rewrite_Strategy);
		}};
		// s2 is tried only when s1 fails.
		synthesizedAttributes[silver.rewrite.Init.silver_rewrite_result__ON__silver_rewrite_Strategy] = new Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// Child results are passed through childDecoratedSynthesizedLazy as unevaluated
			// references, so PorElse decides when, and whether, each one is evaluated.
			return core.PorElse.invoke(new common.OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(i_s1, silver.rewrite.Init.silver_rewrite_result__ON__silver_rewrite_Strategy), context.childDecoratedSynthesizedLazy(i_s2, silver.rewrite.Init.silver_rewrite_result__ON__silver_rewrite_Strategy));
		}};
	}
	/**
	 * Checks run in order: the requested type must unify with Strategy, there must be exactly two
	 * child ASTs, and the annotation names must equal the empty array. Example: three child ASTs
	 * give "expected 2 child(ren), but got 3.".
	 */
	public static Pchoice reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:rewrite:Strategy");
		if (!common.TypeRep.unify(resultType, givenType))
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:rewrite:choice AST.");
		if (childASTs.length != 2)
			throw new common.exceptions.SilverError("Production silver:rewrite:choice expected " + 2 + " child(ren), but got " + childASTs.length + ".");
		final String[] expectedAnnotationNames = new String[]{};
		if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames))
			throw new common.exceptions.SilverError("Production silver:rewrite:choice expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		Object c_s1 = null;
		try {
			// Each child is reified as a Strategy; a failure is rethrown as
			// ChildReifyTraceException with the production name, the child name, the arity 2 and
			// the child index, 0 here and 1 for s2.
			c_s1 = common.Reflection.reify(rules, new common.BaseTypeRep("silver:rewrite:Strategy"), childASTs[0]);
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:rewrite:choice", "s1", 2, 0, e);
		}
		Object c_s2 = null;
		try {
			c_s2 = common.Reflection.reify(rules, new common.BaseTypeRep("silver:rewrite:Strategy"), childASTs[1]);
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:rewrite:choice", "s2", 2, 1, e);
		}
		return new Pchoice(c_s1, c_s2);
	}
	public static final NodeFactory<silver.rewrite.NStrategy> factory = new Factory();
	public static final class Factory extends NodeFactory<silver.rewrite.NStrategy> {
		public Factory() {}
		@Override
		public final silver.rewrite.NStrategy invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new Pchoice(children[0], children[1]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// The type is a function from two Strategy arguments to a Strategy, with empty
			// annotation name and type arrays.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:rewrite:Strategy"), new common.TypeRep[]{new common.BaseTypeRep("silver:rewrite:Strategy"), new common.BaseTypeRep("silver:rewrite:Strategy")}, new String[]{}, new common.TypeRep[]{});
		}
		@Override
		public final String toString() {
			return "silver:rewrite:choice";
		}
	}
}
