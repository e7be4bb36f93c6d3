/*
 * Builds the syntax node for the last statement of a do body, holding an expression child and a
 * semicolon terminal child. Children are stored as values or thunks and forced on first typed
 * access, with the forced value cached in place. Static tables indexed by attribute numbers from
 * Init hold the attribute equations; initProductionAttributeDefinitions must run before any of
 * them is evaluated and fills only unparse and transform. The node never forwards. Instances come
 * from the constructor, rtConstruct, the Factory, or reify, which validates an AST before
 * rebuilding the children.
 */
package silver.extension.monad;

import common.DecoratedNode;
import common.Lazy;
import common.OriginContext;
import common.Thunk;

/**
 * The last statement of a do body: the expression that the binds end in.
 */
public final class PexprDoBodyStmts extends NDoBodyStmts {
	/**
	 * Position of the expression child in getChild, getChildLazy and childInheritedAttributes.
	 */
	public static final int i_e = 0;
	/**
	 * Position of the semicolon terminal child.
	 */
	public static final int i__G_0 = 1;
	/**
	 * Java classes of the children, listed in the same order as the i_ indices.
	 */
	public static final Class<?>[] childTypes = {silver.definition.core.NExpr.class, silver.definition.core.TSemi_t.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_monad_exprDoBodyStmts;
	public static final String[] occurs_local = new String[num_local_attrs];
	/**
	 * Never filled here, since hasForward is false and there is no forward to pass inherited
	 * attributes to.
	 */
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NDoBodyStmts.num_inh_attrs];
	/**
	 * Sized by the nonterminal's synthesized-attribute count, so every DoBodyStmts attribute
	 * number has a slot; slots this class does not set stay null.
	 */
	public static final Lazy[] synthesizedAttributes = new Lazy[NDoBodyStmts.num_syn_attrs];
	/**
	 * One slot per child; only child e gets an array, so the entry for the terminal child stays
	 * null.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[2][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	static {
		// The expression is the only child that takes inherited attributes, so only its array is
		// sized, using Expr's inherited-attribute count.
		childInheritedAttributes[i_e] = new Lazy[silver.definition.core.NExpr.num_inh_attrs];
	}

	/**
	 * Holds either the child itself or a thunk until getChild_e demands it, after which the
	 * demanded value replaces the thunk.
	 */
	private Object child_e;
	private Object child__G_0;
	public PexprDoBodyStmts(final Object c_e, final Object c__G_0, final Object a_core_location) {
		super(a_core_location);
		this.child_e = c_e;
		this.child__G_0 = c__G_0;
	}

	/**
	 * The origin argument is accepted but not passed on, so the node is built exactly as the plain
	 * constructor builds it.
	 */
	public static PexprDoBodyStmts rtConstruct(final core.NOriginInfo origin, final Object c_e, final Object c__G_0, final Object a_core_location) {
		return new PexprDoBodyStmts(c_e, c__G_0, a_core_location);
	}

	public final silver.definition.core.NExpr getChild_e() {
		// Demanding and writing back means a thunk child is evaluated at most once through this
		// getter.
		return (silver.definition.core.NExpr) (child_e = common.Util.demand(child_e));
	}
	public final silver.definition.core.TSemi_t getChild__G_0() {
		return (silver.definition.core.TSemi_t) (child__G_0 = common.Util.demand(child__G_0));
	}

	/**
	 * Forces the requested child; an index other than 0 or 1 yields null rather than an exception.
	 */
	public Object getChild(final int index) {
		switch(index) {
			case i_e: return getChild_e();
			case i__G_0: return getChild__G_0();
			default: return null;
		}
	}
	/**
	 * Returns the stored object without forcing it, so a caller can pass a thunk along
	 * unevaluated.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
			case i_e: return child_e;
			case i__G_0: return child__G_0;
			default: return null;
		}
	}
	public final int getNumberOfChildren() {
		return 2;
	}
	public Lazy getSynthesized(final int index) {
		return synthesizedAttributes[index];
	}
	public Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}
	public Lazy[] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
	}
	public boolean hasForward() {
		return false;
	}
	public common.Node evalForward(final DecoratedNode context) {
		// Reached only if a caller ignores hasForward returning false.
		throw new common.exceptions.SilverInternalError("Production silver:extension:monad:exprDoBodyStmts erroneously claimed to forward");
	}
	public Lazy getForwardInheritedAttributes(final int index) {
		return forwardInheritedAttributes[index];
	}
	public Lazy getLocal(final int key) {
		return localAttributes[key];
	}
	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}
	public final String getNameOfLocalAttr(final int index) {
		return occurs_local[index];
	}
	public String getName() {
		return "silver:extension:monad:exprDoBodyStmts";
	}

	/**
	 * Checks that each forced child unifies with its declared type, Expr then Semi_t, and wraps
	 * any failure in a TraceException that names the child, before reporting DoBodyStmts.
	 */
	public final common.TypeRep getType() {
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Expr"), common.Reflection.getType(getChild_e()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'e' of production 'silver:extension:monad:exprDoBodyStmts'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Semi_t"), common.Reflection.getType(getChild__G_0()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child '_G_0' of production 'silver:extension:monad:exprDoBodyStmts'", e);
		}
		return new common.BaseTypeRep("silver:extension:monad:DoBodyStmts");
	}

	static void initProductionAttributeDefinitions() {
		// Unparse appends a semicolon to the decorated expression's unparse, so an expression that
		// unparses as "x" gives "x;".
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_extension_monad_DoBodyStmts] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return new common.StringCatter((common.StringCatter) context.childDecorated(i_e).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Expr), new common.StringCatter(";")); } };
		// The transform is the expression child itself, fetched lazily and undecorated rather than
		// rebuilt.
		synthesizedAttributes[Init.silver_extension_monad_transform__ON__silver_extension_monad_DoBodyStmts] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return common.Thunk.transformUndecorate(context.childDecoratedLazy(i_e)); } };
	}

	/**
	 * Rebuilds the node from an AST in a fixed order: result type, child count, annotation names,
	 * then each child and the location; the first mismatch throws.
	 */
	public static PexprDoBodyStmts reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		// Annotation names and annotation ASTs are paired by index, so the two arrays must have
		// equal length.
		assert annotationNames.length == annotationASTs.length;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:extension:monad:DoBodyStmts");
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:monad:exprDoBodyStmts AST.");
		}
		if(childASTs.length != 2) {
			throw new common.exceptions.SilverError("Production silver:extension:monad:exprDoBodyStmts expected 2 child(ren), but got " + childASTs.length + ".");
		}
		// Arrays.equals compares order and content, so the AST must carry exactly the one
		// annotation core:location and nothing else.
		final String[] expectedAnnotationNames = new String[] {"core:location"};
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:extension:monad:exprDoBodyStmts expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		Object c_e = null;
		try {
			c_e = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Expr"), childASTs[0]);
		} catch(common.exceptions.SilverException e) {
			// The exception records the production, child name, expected child count and failing
			// index (2 and 0 here), so errors inside nested reification can be traced.
			throw new common.exceptions.ChildReifyTraceException("silver:extension:monad:exprDoBodyStmts", "e", 2, 0, e);
		}
		Object c__G_0 = null;
		try {
			c__G_0 = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Semi_t"), childASTs[1]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:monad:exprDoBodyStmts", "_G_0", 2, 1, e);
		}
		Object a_core_location = null;
		try {
			a_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:extension:monad:exprDoBodyStmts", "core:location", e);
		}
		return new PexprDoBodyStmts(c_e, c__G_0, a_core_location);
	}

	/**
	 * Shared instance that builds this production from positional children and annotations.
	 */
	public static final common.NodeFactory<NDoBodyStmts> factory = new Factory();

	public static final class Factory extends common.NodeFactory<NDoBodyStmts> {
		@Override
		public final NDoBodyStmts invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Children and annotations are read by position, so the arrays must follow the order
			// given by getType below; the origin context is not used.
			return new PexprDoBodyStmts(children[0], children[1], annotations[0]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// Describes the production as a function from Expr and Semi_t, with one core:location
			// annotation of type Location, to DoBodyStmts.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:extension:monad:DoBodyStmts"), new common.TypeRep[] {new common.BaseTypeRep("silver:definition:core:Expr"), new common.BaseTypeRep("silver:definition:core:Semi_t")}, new String[] {"core:location"}, new common.TypeRep[] {new common.BaseTypeRep("core:Location")});
		}
		@Override
		public final String toString() {
			return "silver:extension:monad:exprDoBodyStmts";
		}
	}
}
