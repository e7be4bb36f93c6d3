/*
 * Expression node with three children: a function expression f, positional arguments args and
 * named arguments namedArgs. Its value attribute takes f's value, args' appValues and namedArgs'
 * namedAppValues and hands all three to applyAST. A Left outcome from applyAST becomes an error,
 * and a Right outcome is returned as the value. Its pp attribute prints f's pp followed by the
 * positional and named pps, joined by commas inside parentheses. reify and Factory rebuild the
 * node from reflected ASTs or a child array, checking the children in index order.
 */
package silver.rewrite;

import common.Lazy;
import common.NodeFactory;

/**
 * An application of the function value of f to arguments.
 */
public final class PapplyASTExpr extends silver.rewrite.NASTExpr {
	/**
	 * Child indexes; they also fix the order of childTypes, childInheritedAttributes, getType's
	 * checks and reify's childASTs.
	 */
	public static final int i_f = 0;
	public static final int i_args = 1;
	public static final int i_namedArgs = 2;
	public static final Class<?>[] childTypes = {silver.rewrite.NASTExpr.class, silver.rewrite.NASTExprs.class, silver.rewrite.NNamedASTExprs.class};
	public static final int num_local_attrs = silver.rewrite.Init.count_local__ON__silver_rewrite_applyASTExpr;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[silver.rewrite.NASTExpr.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[silver.rewrite.NASTExpr.num_syn_attrs];
	/**
	 * One inherited-attribute table per child, each sized for that child's own nonterminal.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[3][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	static {
		childInheritedAttributes[i_f] = new Lazy[silver.rewrite.NASTExpr.num_inh_attrs];
		childInheritedAttributes[i_args] = new Lazy[silver.rewrite.NASTExprs.num_inh_attrs];
		childInheritedAttributes[i_namedArgs] = new Lazy[silver.rewrite.NNamedASTExprs.num_inh_attrs];
	}
	/**
	 * Each child field holds a thunk or a value; its getter forces it and stores the result back,
	 * so forcing happens at most once per field through the getters.
	 */
	private Object child_f;
	private Object child_args;
	private Object child_namedArgs;
	public PapplyASTExpr(final Object c_f, final Object c_args, final Object c_namedArgs) {
		super();
		this.child_f = c_f;
		this.child_args = c_args;
		this.child_namedArgs = c_namedArgs;
	}
	/**
	 * The origin argument is ignored; the node is built exactly as by the constructor.
	 */
	public static PapplyASTExpr rtConstruct(final core.NOriginInfo origin, final Object c_f, final Object c_args, final Object c_namedArgs) { return new PapplyASTExpr(c_f, c_args, c_namedArgs); }
	public final silver.rewrite.NASTExpr getChild_f() {
		return (silver.rewrite.NASTExpr) (this.child_f = common.Util.demand(this.child_f));
	}
	public final silver.rewrite.NASTExprs getChild_args() {
		return (silver.rewrite.NASTExprs) (this.child_args = common.Util.demand(this.child_args));
	}
	public final silver.rewrite.NNamedASTExprs getChild_namedArgs() {
		return (silver.rewrite.NNamedASTExprs) (this.child_namedArgs = common.Util.demand(this.child_namedArgs));
	}
	@Override
	public Object getChild(final int index) {
		switch (index) {
			case i_f: return getChild_f();
			case i_args: return getChild_args();
			case i_namedArgs: return getChild_namedArgs();
			// Any index outside 0 to 2 yields null rather than throwing.
			default: return null;
		}
	}
	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
			case i_f: return this.child_f;
			case i_args: return this.child_args;
			case i_namedArgs: return this.child_namedArgs;
			// Lazy counterpart of getChild: returns children without forcing pending thunks.
			default: return null;
		}
	}
	@Override
	public final int getNumberOfChildren() {
		// Must match the three child indexes and the length check in reify.
		return 3;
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
		// No forward; evalForward throws if called anyway.
		return false;
	}
	@Override
	public common.Node evalForward(final common.DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:rewrite:applyASTExpr erroneously claimed to forward");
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
		return "silver:rewrite:applyASTExpr";
	}
	@Override
	public final common.TypeRep getType() {
		try {
			// Children are forced and type-checked in index order, so a bad f is reported before
			// args or namedArgs is forced.
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:rewrite:ASTExpr"), common.Reflection.getType(getChild_f())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'f' of production 'silver:rewrite:applyASTExpr'", e);
		}
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:rewrite:ASTExprs"), common.Reflection.getType(getChild_args())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'args' of production 'silver:rewrite:applyASTExpr'", e);
		}
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:rewrite:NamedASTExprs"), common.Reflection.getType(getChild_namedArgs())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'namedArgs' of production 'silver:rewrite:applyASTExpr'", e);
		}
		// Returned only after all three children unify with their expected types.
		return new common.BaseTypeRep("silver:rewrite:ASTExpr");
	}
	static void initProductionAttributeDefinitions() {
		synthesizedAttributes[silver.rewrite.Init.silver_langutil_pp__ON__silver_rewrite_ASTExpr] = new Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// Layout is f.pp, "(", the implode with ", " of args.pps appended with namedArgs.pps,
			// then ")"; with f printing g, positional pps [a, b] and named pps [n], the result
			// reads g(a, b, n), and with no arguments at all it reads g().
			return new silver.langutil.pp.Pcat(new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() { return context.childDecoratedSynthesizedLazy(i_f, silver.rewrite.Init.silver_langutil_pp__ON__silver_rewrite_ASTExpr); }}), new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() { return new silver.langutil.pp.Pcat(new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() { return new silver.langutil.pp.Ptext(new common.StringCatter("(")); }}), new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() { return new silver.langutil.pp.Pcat(new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() { return silver.langutil.pp.PppImplode.invoke(new common.OriginContext(context.undecorate(), null), new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() { return new silver.langutil.pp.Ptext(new common.StringCatter(", ")); }}), new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() { return core.Pappend.invoke(new common.OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(i_args, silver.rewrite.Init.silver_langutil_pps__ON__silver_rewrite_ASTExprs), context.childDecoratedSynthesizedLazy(i_namedArgs, silver.rewrite.Init.silver_langutil_pps__ON__silver_rewrite_NamedASTExprs)); }})); }}), new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() { return new silver.langutil.pp.Ptext(new common.StringCatter(")")); }})); }})); }}));
		}};
		// The result of applying the function f holds to the arguments.
		synthesizedAttributes[silver.rewrite.Init.silver_rewrite_value__ON__silver_rewrite_ASTExpr] = new Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// Delegated to applied so the Either from applyAST can be inspected step by step.
			return applied(context);
		}};
	}
	private static Object applied(final common.DecoratedNode context) {
		// f's value, the positional appValues and the named namedAppValues go to applyAST in that
		// order, and its Either result is decorated with a null inherited array so isLeft,
		// fromLeft and fromRight can be read.
		final common.DecoratedNode e = silver.reflect.PapplyAST.invoke(new common.OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(i_f, silver.rewrite.Init.silver_rewrite_value__ON__silver_rewrite_ASTExpr), context.childDecoratedSynthesizedLazy(i_args, silver.rewrite.Init.silver_rewrite_appValues__ON__silver_rewrite_ASTExprs), context.childDecoratedSynthesizedLazy(i_namedArgs, silver.rewrite.Init.silver_rewrite_namedAppValues__ON__silver_rewrite_NamedASTExprs)).decorate(context, (common.Lazy[])null);
		// A Left means the application failed; its payload goes to error, so the failure surfaces
		// as an error from this expression instead of a value.
		if (((Boolean)e.synthesized(core.Init.core_isLeft__ON__core_Either)).booleanValue()) {
			return core.Perror.invoke(new common.OriginContext(context.undecorate(), null), e.synthesized(core.Init.core_fromLeft__ON__core_Either));
		}
		// A Right holds the application's result, returned as is.
		return e.synthesized(core.Init.core_fromRight__ON__core_Either);
	}
	public static PapplyASTExpr reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		// Checked only when assertions are enabled.
		assert annotationNames.length == annotationASTs.length;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:rewrite:ASTExpr");
		if (!common.TypeRep.unify(resultType, givenType))
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:rewrite:applyASTExpr AST.");
		// All three children must be present; any other count is rejected before reifying.
		if (childASTs.length != 3)
			throw new common.exceptions.SilverError("Production silver:rewrite:applyASTExpr expected " + 3 + " child(ren), but got " + childASTs.length + ".");
		final String[] expectedAnnotationNames = new String[]{};
		// The expected annotation list is empty, so any annotation name fails this check.
		if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames))
			throw new common.exceptions.SilverError("Production silver:rewrite:applyASTExpr expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		Object c_f = null;
		try {
			// Each child is reified against its own nonterminal type in index order; the first
			// failure is wrapped with its name, the child count 3 and its index 0, 1 or 2, and
			// later children are not tried.
			c_f = common.Reflection.reify(rules, new common.BaseTypeRep("silver:rewrite:ASTExpr"), childASTs[0]);
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:rewrite:applyASTExpr", "f", 3, 0, e);
		}
		Object c_args = null;
		try {
			c_args = common.Reflection.reify(rules, new common.BaseTypeRep("silver:rewrite:ASTExprs"), childASTs[1]);
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:rewrite:applyASTExpr", "args", 3, 1, e);
		}
		Object c_namedArgs = null;
		try {
			c_namedArgs = common.Reflection.reify(rules, new common.BaseTypeRep("silver:rewrite:NamedASTExprs"), childASTs[2]);
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:rewrite:applyASTExpr", "namedArgs", 3, 2, e);
		}
		return new PapplyASTExpr(c_f, c_args, c_namedArgs);
	}
	public static final NodeFactory<silver.rewrite.NASTExpr> factory = new Factory();
	public static final class Factory extends NodeFactory<silver.rewrite.NASTExpr> {
		public Factory() {}
		@Override
		public final silver.rewrite.NASTExpr invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// children[0], [1] and [2] become f, args and namedArgs; originCtx and annotations are
			// unused.
			return new PapplyASTExpr(children[0], children[1], children[2]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// Type (ASTExpr, ASTExprs, NamedASTExprs) -> ASTExpr, with no annotations.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:rewrite:ASTExpr"), new common.TypeRep[]{new common.BaseTypeRep("silver:rewrite:ASTExpr"), new common.BaseTypeRep("silver:rewrite:ASTExprs"), new common.BaseTypeRep("silver:rewrite:NamedASTExprs")}, new String[]{}, new common.TypeRep[]{});
		}
		@Override
		public final String toString() {
			return "silver:rewrite:applyASTExpr";
		}
	}
}
