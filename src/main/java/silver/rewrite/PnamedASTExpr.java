/*
 * Models the production silver:rewrite:namedASTExpr, whose two children are a name n and an
 * ASTExpr value v. It is a non-forwarding node with static equation tables shared by every
 * instance. Children are kept in untyped fields and turned into values on access through the typed
 * getters, which store the demanded result back. initProductionAttributeDefinitions sets three
 * synthesized equations, each reading n as is and v through its pp or value attribute: a printed
 * form, a reflected named AST, and a pair of name and optional value. reify and Factory are the
 * other construction paths, one from reflected ASTs and one from a children array.
 */
package silver.rewrite;

import common.Lazy;
import common.NodeFactory;

/**
 * An annotation n=v.
 */
public final class PnamedASTExpr extends silver.rewrite.NNamedASTExpr {
	/**
	 * Child positions shared by getChild, getChildLazy, the inherited-attribute table and the
	 * childAsIsLazy and childDecorated calls in the equations; n is 0 and v is 1.
	 */
	public static final int i_n = 0;
	public static final int i_v = 1;
	public static final Class<?>[] childTypes = {common.StringCatter.class, silver.rewrite.NASTExpr.class};
	public static final int num_local_attrs = silver.rewrite.Init.count_local__ON__silver_rewrite_namedASTExpr;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[silver.rewrite.NNamedASTExpr.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[silver.rewrite.NNamedASTExpr.num_syn_attrs];
	/**
	 * Has two rows, one per child, but the static block fills only row i_v, so the row for n stays
	 * null.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[2][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	static {
		childInheritedAttributes[i_v] = new Lazy[silver.rewrite.NASTExpr.num_inh_attrs];
	}
	/**
	 * Holds whatever the constructor was given until a getter replaces it with the output of
	 * common.Util.demand.
	 */
	private Object child_n;
	private Object child_v;
	public PnamedASTExpr(final Object c_n, final Object c_v) {
		super();
		this.child_n = c_n;
		this.child_v = c_v;
	}
	public static PnamedASTExpr rtConstruct(final core.NOriginInfo origin, final Object c_n, final Object c_v) { return new PnamedASTExpr(c_n, c_v); }
	public final common.StringCatter getChild_n() {
		// Writes the demanded value back into the field, so later calls pass that stored value to
		// demand again. A result that is not a StringCatter fails the cast with
		// ClassCastException.
		return (common.StringCatter) (this.child_n = common.Util.demand(this.child_n));
	}
	public final silver.rewrite.NASTExpr getChild_v() {
		return (silver.rewrite.NASTExpr) (this.child_v = common.Util.demand(this.child_v));
	}
	@Override
	public Object getChild(final int index) {
		switch (index) {
			case i_n: return getChild_n();
			case i_v: return getChild_v();
			default: return null;
		}
	}
	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
			case i_n: return this.child_n;
			case i_v: return this.child_v;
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
		throw new common.exceptions.SilverInternalError("Production silver:rewrite:namedASTExpr erroneously claimed to forward");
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
		return "silver:rewrite:namedASTExpr";
	}
	@Override
	public final common.TypeRep getType() {
		// Both children are checked before the fixed NamedASTExpr type is returned. Each getter
		// demands its child, whose runtime type must unify with String or ASTExpr. Any
		// SilverException, including the internal error thrown on failed unification, is rethrown
		// as a TraceException naming the child. Child n is checked first, so a bad n hides a bad
		// v.
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("String"), common.Reflection.getType(getChild_n())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'n' of production 'silver:rewrite:namedASTExpr'", e);
		}
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:rewrite:ASTExpr"), common.Reflection.getType(getChild_v())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'v' of production 'silver:rewrite:namedASTExpr'", e);
		}
		return new common.BaseTypeRep("silver:rewrite:NamedASTExpr");
	}
	static void initProductionAttributeDefinitions() {
		synthesizedAttributes[silver.rewrite.Init.silver_langutil_pp__ON__silver_rewrite_NamedASTExpr] = new Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// Builds the document n=v as Pcat(text(n), Pcat(text("="), v.pp)), nested to the right
			// with each operand in a Thunk. For n "x" and a v printing as "3", the text reads x=3
			// with no spaces.
			return new silver.langutil.pp.Pcat(new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() { return new silver.langutil.pp.Ptext(context.childAsIsLazy(i_n)); }}), new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() { return new silver.langutil.pp.Pcat(new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() { return new silver.langutil.pp.Ptext(new common.StringCatter("=")); }}), new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() { return context.childDecoratedSynthesizedLazy(i_v, silver.rewrite.Init.silver_langutil_pp__ON__silver_rewrite_ASTExpr); }})); }}));
		}};
		synthesizedAttributes[silver.rewrite.Init.silver_rewrite_namedValue__ON__silver_rewrite_NamedASTExpr] = new Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// Gives a reflected named AST. Its origin is a fresh construction origin built from
			// the undecorated node, its name is n as is, and its value is v's value attribute.
			return new core.reflect.PnamedAST(new common.OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true), context.childAsIsLazy(i_n), context.childDecoratedSynthesizedLazy(i_v, silver.rewrite.Init.silver_rewrite_value__ON__silver_rewrite_ASTExpr));
		}};
		synthesizedAttributes[silver.rewrite.Init.silver_rewrite_namedAppValue__ON__silver_rewrite_NamedASTExpr] = new Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// Pairs n with just v.value, the Pjust wrapped in a Thunk. The second component is
			// always built as Pjust, never nothing.
			return new core.Ppair(context.childAsIsLazy(i_n), new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() { return new core.Pjust(context.childDecoratedSynthesizedLazy(i_v, silver.rewrite.Init.silver_rewrite_value__ON__silver_rewrite_ASTExpr)); }}));
		}};
	}
	/**
	 * Validates the type, a child count of exactly 2 and an empty annotation list, then reifies
	 * child 0 as String and child 1 as ASTExpr with the same rules. A failure in child i becomes a
	 * ChildReifyTraceException carrying the production name, the child name, the count 2 and index
	 * i. For example, a bad v is reported as child v at index 1.
	 */
	public static PnamedASTExpr reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:rewrite:NamedASTExpr");
		if (!common.TypeRep.unify(resultType, givenType))
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:rewrite:namedASTExpr AST.");
		if (childASTs.length != 2)
			throw new common.exceptions.SilverError("Production silver:rewrite:namedASTExpr expected " + 2 + " child(ren), but got " + childASTs.length + ".");
		final String[] expectedAnnotationNames = new String[]{};
		if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames))
			throw new common.exceptions.SilverError("Production silver:rewrite:namedASTExpr expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		// Starts as null only so the variable can be assigned inside try; any failure leaves
		// through the throw, so the constructor never receives that null.
		Object c_n = null;
		try {
			c_n = common.Reflection.reify(rules, new common.BaseTypeRep("String"), childASTs[0]);
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:rewrite:namedASTExpr", "n", 2, 0, e);
		}
		Object c_v = null;
		try {
			c_v = common.Reflection.reify(rules, new common.BaseTypeRep("silver:rewrite:ASTExpr"), childASTs[1]);
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:rewrite:namedASTExpr", "v", 2, 1, e);
		}
		return new PnamedASTExpr(c_n, c_v);
	}
	/**
	 * Shared factory; its type takes String and ASTExpr, in that order, and returns NamedASTExpr.
	 */
	public static final NodeFactory<silver.rewrite.NNamedASTExpr> factory = new Factory();
	public static final class Factory extends NodeFactory<silver.rewrite.NNamedASTExpr> {
		public Factory() {}
		@Override
		public final silver.rewrite.NNamedASTExpr invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Takes n from children[0] and v from children[1] with no length check, so a shorter
			// array throws ArrayIndexOutOfBoundsException; originCtx and annotations are ignored.
			return new PnamedASTExpr(children[0], children[1]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:rewrite:NamedASTExpr"), new common.TypeRep[]{new common.BaseTypeRep("String"), new common.BaseTypeRep("silver:rewrite:ASTExpr")}, new String[]{}, new common.TypeRep[]{});
		}
		@Override
		public final String toString() {
			return "silver:rewrite:namedASTExpr";
		}
	}
}
