/*
 * Builds the non-empty node of a list of AST expressions, holding a head expression and a tail
 * list. Each of its three synthesized equations conses an attribute of the head onto the matching
 * list attribute of the tail. A list of n expressions therefore yields lists of n entries, built
 * up through the chain of tails. It defines no inherited equations for its children. Its static
 * tables, lazy child caching, type check and reify checks follow the same pattern as Pchoice's,
 * but with ASTExpr and ASTExprs in place of Strategy.
 */
package silver.rewrite;

import common.Lazy;
import common.NodeFactory;

/**
 * A non-empty list of AST expressions.
 */
public final class PconsASTExpr extends silver.rewrite.NASTExprs {
	public static final int i_h = 0;
	public static final int i_t = 1;
	/**
	 * The children are different nonterminals: index 0 is a single ASTExpr and index 1 is an
	 * ASTExprs list.
	 */
	public static final Class<?>[] childTypes = {silver.rewrite.NASTExpr.class, silver.rewrite.NASTExprs.class};
	public static final int num_local_attrs = silver.rewrite.Init.count_local__ON__silver_rewrite_consASTExpr;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[silver.rewrite.NASTExprs.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[silver.rewrite.NASTExprs.num_syn_attrs];
	public static final Lazy[][] childInheritedAttributes = new Lazy[2][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	static {
		childInheritedAttributes[i_h] = new Lazy[silver.rewrite.NASTExpr.num_inh_attrs];
		// The rows differ in size: the head row uses ASTExpr's inherited attribute count and the
		// tail row uses ASTExprs', so each row is indexed by its own child's attribute numbers.
		childInheritedAttributes[i_t] = new Lazy[silver.rewrite.NASTExprs.num_inh_attrs];
	}
	/**
	 * Either field may hold a thunk until its getter demands it and stores the demanded value
	 * back.
	 */
	private Object child_h;
	private Object child_t;
	public PconsASTExpr(final Object c_h, final Object c_t) {
		super();
		this.child_h = c_h;
		this.child_t = c_t;
	}
	public static PconsASTExpr rtConstruct(final core.NOriginInfo origin, final Object c_h, final Object c_t) { return new PconsASTExpr(c_h, c_t); }
	public final silver.rewrite.NASTExpr getChild_h() {
		return (silver.rewrite.NASTExpr) (this.child_h = common.Util.demand(this.child_h));
	}
	public final silver.rewrite.NASTExprs getChild_t() {
		return (silver.rewrite.NASTExprs) (this.child_t = common.Util.demand(this.child_t));
	}
	@Override
	public Object getChild(final int index) {
		// Any index other than 0 or 1 yields null here and in getChildLazy.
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
		throw new common.exceptions.SilverInternalError("Production silver:rewrite:consASTExpr erroneously claimed to forward");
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
		return "silver:rewrite:consASTExpr";
	}
	@Override
	public final common.TypeRep getType() {
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:rewrite:ASTExpr"), common.Reflection.getType(getChild_h())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'h' of production 'silver:rewrite:consASTExpr'", e);
		}
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:rewrite:ASTExprs"), common.Reflection.getType(getChild_t())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 't' of production 'silver:rewrite:consASTExpr'", e);
		}
		return new common.BaseTypeRep("silver:rewrite:ASTExprs");
	}
	static void initProductionAttributeDefinitions() {
		// The head contributes its singular pp and the tail its list pps, so pps holds one
		// document per expression in list order.
		synthesizedAttributes[silver.rewrite.Init.silver_langutil_pps__ON__silver_rewrite_ASTExprs] = new Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return core.Pcons.invoke(new common.OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(i_h, silver.rewrite.Init.silver_langutil_pp__ON__silver_rewrite_ASTExpr), context.childDecoratedSynthesizedLazy(i_t, silver.rewrite.Init.silver_langutil_pps__ON__silver_rewrite_ASTExprs));
		}};
		// Example: for expressions a and b whose values are x and y, values is cons(x, tail's
		// values), and the tail in turn contributes y, giving [x, y, ...] with the ending supplied
		// by the tail.
		synthesizedAttributes[silver.rewrite.Init.silver_rewrite_values__ON__silver_rewrite_ASTExprs] = new Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return core.Pcons.invoke(new common.OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(i_h, silver.rewrite.Init.silver_rewrite_value__ON__silver_rewrite_ASTExpr), context.childDecoratedSynthesizedLazy(i_t, silver.rewrite.Init.silver_rewrite_values__ON__silver_rewrite_ASTExprs));
		}};
		// Like values, but each head value is wrapped in core.Pjust, so [a, b] gives [just(x),
		// just(y), ...]. The Pjust is built inside a Thunk and so is created only when that list
		// element is demanded.
		synthesizedAttributes[silver.rewrite.Init.silver_rewrite_appValues__ON__silver_rewrite_ASTExprs] = new Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return core.Pcons.invoke(new common.OriginContext(context.undecorate(), null), new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() { return new core.Pjust(context.childDecoratedSynthesizedLazy(i_h, silver.rewrite.Init.silver_rewrite_value__ON__silver_rewrite_ASTExpr)); }}), context.childDecoratedSynthesizedLazy(i_t, silver.rewrite.Init.silver_rewrite_appValues__ON__silver_rewrite_ASTExprs));
		}};
	}
	/**
	 * The requested type must unify with ASTExprs, there must be exactly two child ASTs, and no
	 * annotations are allowed. Child 0 is then reified as an ASTExpr and child 1 as an ASTExprs,
	 * each failure tagged with its child name and index.
	 */
	public static PconsASTExpr reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:rewrite:ASTExprs");
		if (!common.TypeRep.unify(resultType, givenType))
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:rewrite:consASTExpr AST.");
		if (childASTs.length != 2)
			throw new common.exceptions.SilverError("Production silver:rewrite:consASTExpr expected " + 2 + " child(ren), but got " + childASTs.length + ".");
		final String[] expectedAnnotationNames = new String[]{};
		if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames))
			throw new common.exceptions.SilverError("Production silver:rewrite:consASTExpr expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		Object c_h = null;
		try {
			c_h = common.Reflection.reify(rules, new common.BaseTypeRep("silver:rewrite:ASTExpr"), childASTs[0]);
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:rewrite:consASTExpr", "h", 2, 0, e);
		}
		Object c_t = null;
		try {
			c_t = common.Reflection.reify(rules, new common.BaseTypeRep("silver:rewrite:ASTExprs"), childASTs[1]);
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:rewrite:consASTExpr", "t", 2, 1, e);
		}
		return new PconsASTExpr(c_h, c_t);
	}
	public static final NodeFactory<silver.rewrite.NASTExprs> factory = new Factory();
	public static final class Factory extends NodeFactory<silver.rewrite.NASTExprs> {
		public Factory() {}
		@Override
		public final silver.rewrite.NASTExprs invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PconsASTExpr(children[0], children[1]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// The type is a function from an ASTExpr and an ASTExprs to an ASTExprs, with no
			// annotations.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:rewrite:ASTExprs"), new common.TypeRep[]{new common.BaseTypeRep("silver:rewrite:ASTExpr"), new common.BaseTypeRep("silver:rewrite:ASTExprs")}, new String[]{}, new common.TypeRep[]{});
		}
		@Override
		public final String toString() {
			return "silver:rewrite:consASTExpr";
		}
	}
}
