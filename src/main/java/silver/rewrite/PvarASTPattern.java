/*
 * Models a variable in a rewrite pattern: its one String child names the variable. Its
 * substitution attribute is built unconditionally as just a single-entry list pairing that name
 * with the matchWith value inherited from the parent. pp prints the bare name. Attribute tables
 * are static, shared by all instances and filled by initProductionAttributeDefinitions. reify and
 * Factory build nodes from a reflective AST or an argument array, both typed ASTPattern rather
 * than ASTExpr.
 */
package silver.rewrite;

import common.Lazy;
import common.NodeFactory;

/**
 * A pattern variable, matching any AST.
 */
public final class PvarASTPattern extends silver.rewrite.NASTPattern {
	/**
	 * Position of the only child, the variable name n.
	 */
	public static final int i_n = 0;
	public static final Class<?>[] childTypes = {common.StringCatter.class};
	public static final int num_local_attrs = silver.rewrite.Init.count_local__ON__silver_rewrite_varASTPattern;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[silver.rewrite.NASTPattern.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[silver.rewrite.NASTPattern.num_syn_attrs];
	/**
	 * One row per child; none is assigned, so getChildInheritedAttributes(i_n) returns null.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	static {

	}
	/**
	 * Holds the name as given until getChild_n stores the demanded value back.
	 */
	private Object child_n;
	public PvarASTPattern(final Object c_n) {
		super();
		this.child_n = c_n;
	}
	/**
	 * The origin argument is not read; the node equals one built by the constructor.
	 */
	public static PvarASTPattern rtConstruct(final core.NOriginInfo origin, final Object c_n) { return new PvarASTPattern(c_n); }
	public final common.StringCatter getChild_n() {
		// Writing the demanded value back means later reads, including getChildLazy, see the
		// evaluated name.
		return (common.StringCatter) (this.child_n = common.Util.demand(this.child_n));
	}
	@Override
	public Object getChild(final int index) {
		switch (index) {
			case i_n: return getChild_n();
			default: return null;
		}
	}
	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
			case i_n: return this.child_n;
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
		// There is no forwarding, so evalForward only raises an internal error.
		return false;
	}
	@Override
	public common.Node evalForward(final common.DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:rewrite:varASTPattern erroneously claimed to forward");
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
		return "silver:rewrite:varASTPattern";
	}
	@Override
	public final common.TypeRep getType() {
		try {
			// Forces n and checks that it unifies with String. A failure is rethrown as a
			// TraceException naming child n.
			if (!common.TypeRep.unify(new common.BaseTypeRep("String"), common.Reflection.getType(getChild_n())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'n' of production 'silver:rewrite:varASTPattern'", e);
		}
		// The node's type is ASTPattern, unlike the expression productions that return ASTExpr.
		return new common.BaseTypeRep("silver:rewrite:ASTPattern");
	}
	static void initProductionAttributeDefinitions() {
		synthesizedAttributes[silver.rewrite.Init.silver_langutil_pp__ON__silver_rewrite_ASTPattern] = new Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// Prints only the variable name, passed lazily.
			return new silver.langutil.pp.Ptext(context.childAsIsLazy(i_n));
		}};
		// Binds n to the matched AST.
		synthesizedAttributes[silver.rewrite.Init.silver_rewrite_substitution__ON__silver_rewrite_ASTPattern] = new Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// Returns just a one-element list holding the pair (n, matchWith), with both parts
			// lazy; no branch here produces nothing. For example, variable x matched against AST A
			// yields just a list containing (x, A).
			return new core.Pjust(new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() { return core.Pcons.invoke(new common.OriginContext(context.undecorate(), null), new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() { return new core.Ppair(context.childAsIsLazy(i_n), context.contextInheritedLazy(silver.rewrite.Init.silver_rewrite_matchWith__ON__silver_rewrite_ASTPattern)); }}), common.ConsCell.nil); }}));
		}};
	}
	public static PvarASTPattern reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		// The expected type is ASTPattern, so a request to reify an ASTExpr fails with a
		// SilverError.
		final common.TypeRep givenType = new common.BaseTypeRep("silver:rewrite:ASTPattern");
		if (!common.TypeRep.unify(resultType, givenType))
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:rewrite:varASTPattern AST.");
		// Exactly one child AST is required, and annotationNames must be an empty array.
		if (childASTs.length != 1)
			throw new common.exceptions.SilverError("Production silver:rewrite:varASTPattern expected " + 1 + " child(ren), but got " + childASTs.length + ".");
		final String[] expectedAnnotationNames = new String[]{};
		if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames))
			throw new common.exceptions.SilverError("Production silver:rewrite:varASTPattern expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		Object c_n = null;
		try {
			// Reifies the name as a String using the given rules. A failure is wrapped with child
			// name n, count 1 and index 0.
			c_n = common.Reflection.reify(rules, new common.BaseTypeRep("String"), childASTs[0]);
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:rewrite:varASTPattern", "n", 1, 0, e);
		}
		return new PvarASTPattern(c_n);
	}
	public static final NodeFactory<silver.rewrite.NASTPattern> factory = new Factory();
	public static final class Factory extends NodeFactory<silver.rewrite.NASTPattern> {
		public Factory() {}
		@Override
		public final silver.rewrite.NASTPattern invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Only children[0] is read; originCtx and annotations are ignored.
			return new PvarASTPattern(children[0]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// Type String -> ASTPattern, with no annotation names or types.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:rewrite:ASTPattern"), new common.TypeRep[]{new common.BaseTypeRep("String")}, new String[]{}, new common.TypeRep[]{});
		}
		@Override
		public final String toString() {
			return "silver:rewrite:varASTPattern";
		}
	}
}
