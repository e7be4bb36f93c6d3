/*
 * Models a string literal inside a rewrite expression tree. It holds one String child and defines
 * two synthesized attributes: a pretty-printed form and a reflective AST value. The child is
 * stored as received and forced on first access by getChild_s, which keeps the forced value.
 * Attribute definitions sit in static tables shared by every instance and indexed by Init
 * constants. Their entries stay null until initProductionAttributeDefinitions fills them. reify
 * rebuilds a node from a reflective AST after checking its type, child count and annotations, and
 * Factory builds one from an argument array.
 */
package silver.rewrite;

import common.Lazy;
import common.NodeFactory;

/**
 * A string literal.
 */
public final class PstringASTExpr extends silver.rewrite.NASTExpr {
	/**
	 * Position of the only child, used by the accessors and by both attribute definitions to reach
	 * it.
	 */
	public static final int i_s = 0;
	public static final Class<?>[] childTypes = {common.StringCatter.class};
	public static final int num_local_attrs = silver.rewrite.Init.count_local__ON__silver_rewrite_stringASTExpr;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[silver.rewrite.NASTExpr.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[silver.rewrite.NASTExpr.num_syn_attrs];
	/**
	 * One row per child. The static block assigns none, so getChildInheritedAttributes(i_s)
	 * returns null for the String child.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	static {

	}
	/**
	 * Holds whatever the constructor was given, possibly not yet evaluated, until getChild_s
	 * replaces it with the demanded value.
	 */
	private Object child_s;
	public PstringASTExpr(final Object c_s) {
		super();
		this.child_s = c_s;
	}
	/**
	 * The origin argument is not read, so the result is the same as calling the constructor
	 * directly.
	 */
	public static PstringASTExpr rtConstruct(final core.NOriginInfo origin, final Object c_s) { return new PstringASTExpr(c_s); }
	public final common.StringCatter getChild_s() {
		// Writing the demanded value back into child_s means later calls, and getChildLazy, see
		// the evaluated value rather than the original object.
		return (common.StringCatter) (this.child_s = common.Util.demand(this.child_s));
	}
	@Override
	public Object getChild(final int index) {
		switch (index) {
			case i_s: return getChild_s();
			default: return null;
		}
	}
	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
			// Returns the stored child without forcing it, unlike getChild.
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
		// Because this returns false, evalForward is not expected to be called; if it is, it fails
		// with an internal error.
		return false;
	}
	@Override
	public common.Node evalForward(final common.DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:rewrite:stringASTExpr erroneously claimed to forward");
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
		return "silver:rewrite:stringASTExpr";
	}
	@Override
	public final common.TypeRep getType() {
		try {
			// Forces the child and checks that its runtime type unifies with String. A mismatch or
			// any Silver error is rethrown as a TraceException naming child s and this production.
			if (!common.TypeRep.unify(new common.BaseTypeRep("String"), common.Reflection.getType(getChild_s())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 's' of production 'silver:rewrite:stringASTExpr'", e);
		}
		return new common.BaseTypeRep("silver:rewrite:ASTExpr");
	}
	static void initProductionAttributeDefinitions() {
		// The printed text is a double quote, then the child run through escapeString, then
		// another double quote. The child reaches escapeString through childAsIsLazy rather than
		// already forced.
		synthesizedAttributes[silver.rewrite.Init.silver_langutil_pp__ON__silver_rewrite_ASTExpr] = new Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new silver.langutil.pp.Ptext(new common.StringCatter(new common.StringCatter("\""), new common.StringCatter(core.PescapeString.invoke(new common.OriginContext(context.undecorate(), null), context.childAsIsLazy(i_s)), new common.StringCatter("\""))));
		}};
		synthesizedAttributes[silver.rewrite.Init.silver_rewrite_value__ON__silver_rewrite_ASTExpr] = new Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// The value is a reflective string AST whose child is passed lazily. Its origin is a
			// new construction origin built from the undecorated node.
			return new core.reflect.PstringAST(new common.OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true), context.childAsIsLazy(i_s));
		}};
	}
	public static PstringASTExpr reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:rewrite:ASTExpr");
		// resultType must unify with ASTExpr; otherwise a SilverError reports both types.
		if (!common.TypeRep.unify(resultType, givenType))
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:rewrite:stringASTExpr AST.");
		// Exactly one child AST is required; an array of two, for example, gives "expected 1
		// child(ren), but got 2."
		if (childASTs.length != 1)
			throw new common.exceptions.SilverError("Production silver:rewrite:stringASTExpr expected " + 1 + " child(ren), but got " + childASTs.length + ".");
		final String[] expectedAnnotationNames = new String[]{};
		// This production takes no annotations, so annotationNames must be an empty array; any
		// name makes the comparison fail.
		if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames))
			throw new common.exceptions.SilverError("Production silver:rewrite:stringASTExpr expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		Object c_s = null;
		try {
			// Reifies the child as a String using the given rules. A failure is wrapped with the
			// production name, child name s, child count 1 and index 0.
			c_s = common.Reflection.reify(rules, new common.BaseTypeRep("String"), childASTs[0]);
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:rewrite:stringASTExpr", "s", 1, 0, e);
		}
		return new PstringASTExpr(c_s);
	}
	public static final NodeFactory<silver.rewrite.NASTExpr> factory = new Factory();
	public static final class Factory extends NodeFactory<silver.rewrite.NASTExpr> {
		public Factory() {}
		@Override
		public final silver.rewrite.NASTExpr invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Only children[0] is read; originCtx and annotations are ignored.
			return new PstringASTExpr(children[0]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// Type String -> ASTExpr, with no annotation names or types.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:rewrite:ASTExpr"), new common.TypeRep[]{new common.BaseTypeRep("String")}, new String[]{}, new common.TypeRep[]{});
		}
		@Override
		public final String toString() {
			return "silver:rewrite:stringASTExpr";
		}
	}
}
