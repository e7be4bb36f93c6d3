/*
 * Builds an expression node that names a production and gives it child expressions and named
 * annotation expressions. The three children may be stored as unevaluated thunks; the typed
 * getters demand them and keep the result, while getChildLazy returns the field as it stands. Two
 * lazy attributes, installed in shared static tables by initProductionAttributeDefinitions, define
 * its behavior. pp renders the name followed by a parenthesized, comma-separated list of child and
 * annotation pretty-prints. value builds a nonterminal AST from the name and the lists of child
 * and annotation values. reify rebuilds a node from a reflected AST, reifying each of the three
 * children against its expected type in index order.
 */
package silver.rewrite;

import common.Lazy;
import common.NodeFactory;

/**
 * An application of the production prodName to children and annotations.
 */
public final class PprodCallASTExpr extends silver.rewrite.NASTExpr {
	/**
	 * These indices are shared by getChild, getChildLazy, childInheritedAttributes and the
	 * context.child* calls, and they match the constructor's argument order and reify's childASTs
	 * positions 0, 1 and 2.
	 */
	public static final int i_prodName = 0;
	public static final int i_children = 1;
	public static final int i_annotations = 2;
	/**
	 * Listed in index order: a string name, then the child expression list, then the annotation
	 * expression list.
	 */
	public static final Class<?>[] childTypes = {common.StringCatter.class, silver.rewrite.NASTExprs.class, silver.rewrite.NNamedASTExprs.class};
	public static final int num_local_attrs = silver.rewrite.Init.count_local__ON__silver_rewrite_prodCallASTExpr;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[silver.rewrite.NASTExpr.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[silver.rewrite.NASTExpr.num_syn_attrs];
	/**
	 * One slot per child. The static block fills only i_children and i_annotations, so
	 * getChildInheritedAttributes(i_prodName) returns null.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[3][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	static {
		childInheritedAttributes[i_children] = new Lazy[silver.rewrite.NASTExprs.num_inh_attrs];
		childInheritedAttributes[i_annotations] = new Lazy[silver.rewrite.NNamedASTExprs.num_inh_attrs];
	}
	/**
	 * Each field holds either a value or an unevaluated thunk until its getter demands it.
	 */
	private Object child_prodName;
	private Object child_children;
	private Object child_annotations;
	public PprodCallASTExpr(final Object c_prodName, final Object c_children, final Object c_annotations) {
		super();
		this.child_prodName = c_prodName;
		this.child_children = c_children;
		this.child_annotations = c_annotations;
	}
	public static PprodCallASTExpr rtConstruct(final core.NOriginInfo origin, final Object c_prodName, final Object c_children, final Object c_annotations) { return new PprodCallASTExpr(c_prodName, c_children, c_annotations); }
	public final common.StringCatter getChild_prodName() {
		// Stores the demanded value back into the field, so a thunk is evaluated once and later
		// calls reuse the result. The cast throws ClassCastException if the demanded value has
		// another type.
		return (common.StringCatter) (this.child_prodName = common.Util.demand(this.child_prodName));
	}
	public final silver.rewrite.NASTExprs getChild_children() {
		return (silver.rewrite.NASTExprs) (this.child_children = common.Util.demand(this.child_children));
	}
	public final silver.rewrite.NNamedASTExprs getChild_annotations() {
		return (silver.rewrite.NNamedASTExprs) (this.child_annotations = common.Util.demand(this.child_annotations));
	}
	@Override
	public Object getChild(final int index) {
		switch (index) {
			case i_prodName: return getChild_prodName();
			case i_children: return getChild_children();
			case i_annotations: return getChild_annotations();
			default: return null;
		}
	}
	/**
	 * Returns the raw field, which is still a thunk only if no typed getter has run for that
	 * child.
	 */
	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
			case i_prodName: return this.child_prodName;
			case i_children: return this.child_children;
			case i_annotations: return this.child_annotations;
			default: return null;
		}
	}
	@Override
	public final int getNumberOfChildren() {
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
		return false;
	}
	@Override
	public common.Node evalForward(final common.DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:rewrite:prodCallASTExpr erroneously claimed to forward");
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
		return "silver:rewrite:prodCallASTExpr";
	}
	@Override
	public final common.TypeRep getType() {
		// getType demands all three children and checks that each one's runtime type unifies with
		// its declared type. A SilverException raised during a check is rethrown as a
		// TraceException that names the child.
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("String"), common.Reflection.getType(getChild_prodName())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'prodName' of production 'silver:rewrite:prodCallASTExpr'", e);
		}
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:rewrite:ASTExprs"), common.Reflection.getType(getChild_children())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'children' of production 'silver:rewrite:prodCallASTExpr'", e);
		}
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:rewrite:NamedASTExprs"), common.Reflection.getType(getChild_annotations())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'annotations' of production 'silver:rewrite:prodCallASTExpr'", e);
		}
		return new common.BaseTypeRep("silver:rewrite:ASTExpr");
	}
	static void initProductionAttributeDefinitions() {
		synthesizedAttributes[silver.rewrite.Init.silver_langutil_pp__ON__silver_rewrite_ASTExpr] = new Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// The result is built from nested thunks, so each piece is built only when demanded.
			// The output is the name text, then "(", then ppImplode with separator ", " over the
			// children's pps appended with the annotations' pps, then ")". With nilNamedASTExpr as
			// annotations, the annotation part is the empty list and adds no items.
			return new silver.langutil.pp.Pcat(new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() { return new silver.langutil.pp.Ptext(context.childAsIsLazy(i_prodName)); }}), new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() { return new silver.langutil.pp.Pcat(new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() { return new silver.langutil.pp.Ptext(new common.StringCatter("(")); }}), new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() { return new silver.langutil.pp.Pcat(new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() { return silver.langutil.pp.PppImplode.invoke(new common.OriginContext(context.undecorate(), null), new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() { return new silver.langutil.pp.Ptext(new common.StringCatter(", ")); }}), new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() { return core.Pappend.invoke(new common.OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(i_children, silver.rewrite.Init.silver_langutil_pps__ON__silver_rewrite_ASTExprs), context.childDecoratedSynthesizedLazy(i_annotations, silver.rewrite.Init.silver_langutil_pps__ON__silver_rewrite_NamedASTExprs)); }})); }}), new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() { return new silver.langutil.pp.Ptext(new common.StringCatter(")")); }})); }})); }}));
		}};
		// The nonterminal AST of production prodName.
		synthesizedAttributes[silver.rewrite.Init.silver_rewrite_value__ON__silver_rewrite_ASTExpr] = new Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// foldr with consAST and a nilAST seed turns the list of child values into an AST
			// list; for example [v1, v2] becomes consAST(v1, consAST(v2, nilAST)). Annotation
			// values are folded the same way with consNamedAST and nilNamedAST, so an empty
			// annotation list gives just nilNamedAST. The outer node and both seeds get a
			// construction origin from the undecorated node.
			return new core.reflect.PnonterminalAST(new common.OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true), context.childAsIsLazy(i_prodName), new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() { return core.Pfoldr.invoke(new common.OriginContext(context.undecorate(), null), core.reflect.PconsAST.factory, new core.reflect.PnilAST(new common.OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true)), context.childDecoratedSynthesizedLazy(i_children, silver.rewrite.Init.silver_rewrite_values__ON__silver_rewrite_ASTExprs)); }}), new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() { return core.Pfoldr.invoke(new common.OriginContext(context.undecorate(), null), core.reflect.PconsNamedAST.factory, new core.reflect.PnilNamedAST(new common.OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true)), context.childDecoratedSynthesizedLazy(i_annotations, silver.rewrite.Init.silver_rewrite_namedValues__ON__silver_rewrite_NamedASTExprs)); }}));
		}};
	}
	/**
	 * First checks the result type, then that there are exactly 3 child ASTs, then that there are
	 * no annotations. It then reifies children 0, 1 and 2 eagerly, each against its declared type,
	 * so the new node gets concrete values and not thunks.
	 */
	public static PprodCallASTExpr reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:rewrite:ASTExpr");
		if (!common.TypeRep.unify(resultType, givenType))
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:rewrite:prodCallASTExpr AST.");
		if (childASTs.length != 3)
			throw new common.exceptions.SilverError("Production silver:rewrite:prodCallASTExpr expected " + 3 + " child(ren), but got " + childASTs.length + ".");
		final String[] expectedAnnotationNames = new String[]{};
		if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames))
			throw new common.exceptions.SilverError("Production silver:rewrite:prodCallASTExpr expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		// Null only until the try assigns it. A failure throws ChildReifyTraceException, so the
		// constructor never receives this placeholder.
		Object c_prodName = null;
		try {
			c_prodName = common.Reflection.reify(rules, new common.BaseTypeRep("String"), childASTs[0]);
		} catch (common.exceptions.SilverException e) {
			// The trace records the production, the child's name, the expected count of 3 and the
			// failing index, here 0.
			throw new common.exceptions.ChildReifyTraceException("silver:rewrite:prodCallASTExpr", "prodName", 3, 0, e);
		}
		Object c_children = null;
		try {
			c_children = common.Reflection.reify(rules, new common.BaseTypeRep("silver:rewrite:ASTExprs"), childASTs[1]);
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:rewrite:prodCallASTExpr", "children", 3, 1, e);
		}
		Object c_annotations = null;
		try {
			c_annotations = common.Reflection.reify(rules, new common.BaseTypeRep("silver:rewrite:NamedASTExprs"), childASTs[2]);
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:rewrite:prodCallASTExpr", "annotations", 3, 2, e);
		}
		return new PprodCallASTExpr(c_prodName, c_children, c_annotations);
	}
	public static final NodeFactory<silver.rewrite.NASTExpr> factory = new Factory();
	public static final class Factory extends NodeFactory<silver.rewrite.NASTExpr> {
		public Factory() {}
		@Override
		public final silver.rewrite.NASTExpr invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Reads positions 0, 1 and 2 as prodName, children and annotations, and ignores the
			// annotations array. A children array shorter than 3 throws
			// ArrayIndexOutOfBoundsException.
			return new PprodCallASTExpr(children[0], children[1], children[2]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// The parameter types follow the child index order (String, ASTExprs, NamedASTExprs),
			// and there are no annotation parameters.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:rewrite:ASTExpr"), new common.TypeRep[]{new common.BaseTypeRep("String"), new common.BaseTypeRep("silver:rewrite:ASTExprs"), new common.BaseTypeRep("silver:rewrite:NamedASTExprs")}, new String[]{}, new common.TypeRep[]{});
		}
		@Override
		public final String toString() {
			return "silver:rewrite:prodCallASTExpr";
		}
	}
}
