/*
 * A Silver expression node whose six children are a traverse token, a left parenthesis, a head
 * expression h, a '::' token, an application-argument tail t and a right parenthesis, plus a
 * core:location annotation. It defines no attribute equations of its own, because
 * initProductionAttributeDefinitions is empty, and hasForward returns true. So attribute requests
 * are answered by the tree evalForward builds: a traverseConsList node whose head is h wrapped in
 * presentAppExpr. Children are stored as possibly unevaluated values and forced on first access
 * through the typed getters. reify and Factory rebuild the node from an AST or from positional
 * arrays.
 */
package silver.extension.rewriting;

import common.Node;

import core.NOriginInfo;
import core.reflect.NAST;

import silver.definition.core.NAppExpr;
import silver.definition.core.NExpr;
import silver.definition.core.PpresentAppExpr;
import silver.definition.core.TColonColon_t;
import silver.definition.core.TLParen_t;
import silver.definition.core.TRParen_t;

public final class PtraverseConsListFirstPresent extends NExpr {
	/**
	 * Child positions 0 through 5. getChild, getChildLazy, childInheritedAttributes, reify's
	 * childASTs indexing and Factory's children array all use this same order, so reordering one
	 * requires reordering all of them.
	 */
	public static final int i__G_5 = 0;
	public static final int i__G_4 = 1;
	public static final int i_h = 2;
	public static final int i__G_2 = 3;
	public static final int i_t = 4;
	public static final int i__G_0 = 5;
	/**
	 * The expected Java class at each child index, in the order of the index constants above, so
	 * TTraverse_t sits at index 0 and TRParen_t at index 5.
	 */
	public static final Class<?>[] childTypes = new Class<?>[] { TTraverse_t.class, TLParen_t.class, NExpr.class, TColonColon_t.class, NAppExpr.class, TRParen_t.class };
	/**
	 * The local-attribute count is fixed by Init and sizes occurs_local, localAttributes and
	 * localInheritedAttributes. Every instance of this production shares these static tables.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_rewriting_traverseConsListFirstPresent;
	public static final String[] occurs_local = new String[num_local_attrs];
	/**
	 * Both tables are sized by the inherited inherited- and synthesized-attribute counts and are
	 * indexed by attribute number. Each slot holds the shared equation for that attribute, or null
	 * where none is set.
	 */
	public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[num_inh_attrs];
	public static final common.Lazy[] synthesizedAttributes = new common.Lazy[num_syn_attrs];
	/**
	 * One slot per child (6). The static block fills only index i_h and index i_t, because only
	 * those children are nonterminals; the four terminal slots stay null.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[6][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	static {
		// h is an Expr, so it uses the same inherited-attribute count as this node. t is an
		// AppExpr, so its array is sized by NAppExpr's count.
		childInheritedAttributes[i_h] = new common.Lazy[num_inh_attrs];
		childInheritedAttributes[i_t] = new common.Lazy[NAppExpr.num_inh_attrs];
	}
	/**
	 * Each child field holds either the raw constructor argument or, once a typed getter has run,
	 * the value returned by common.Util.demand.
	 */
	private Object childTraverse;
	private Object childLParen;
	private Object child_h;
	private Object childColonColon;
	private Object child_t;
	private Object childRParen;

	/**
	 * The constructor stores the children without evaluating them. The location goes to the NExpr
	 * superclass, which is where getAnno_core_location reads it later.
	 */
	public PtraverseConsListFirstPresent(Object c_traverse, Object c_lParen, Object c_h, Object c_colonColon, Object c_t, Object c_rParen, Object a_coreLocation) {
		super(a_coreLocation);
		this.childTraverse = c_traverse;
		this.childLParen = c_lParen;
		this.child_h = c_h;
		this.childColonColon = c_colonColon;
		this.child_t = c_t;
		this.childRParen = c_rParen;
	}

	/**
	 * The origin argument is accepted but not passed on, so the result is identical to calling the
	 * constructor directly.
	 */
	public static PtraverseConsListFirstPresent rtConstruct(NOriginInfo origin, Object c_traverse, Object c_lParen, Object c_h, Object c_colonColon, Object c_t, Object c_rParen, Object a_coreLocation) {
		return new PtraverseConsListFirstPresent(c_traverse, c_lParen, c_h, c_colonColon, c_t, c_rParen, a_coreLocation);
	}

	public final TTraverse_t getChild__G_5() {
		// demand forces the stored value and writes the result back into the field, so repeated
		// calls do not evaluate it again. The cast throws ClassCastException if the forced child
		// is not a TTraverse_t.
		return (TTraverse_t) (childTraverse = common.Util.demand(childTraverse));
	}

	public final TLParen_t getChild__G_4() {
		return (TLParen_t) (childLParen = common.Util.demand(childLParen));
	}

	public final NExpr getChild_h() {
		return (NExpr) (child_h = common.Util.demand(child_h));
	}

	public final TColonColon_t getChild__G_2() {
		return (TColonColon_t) (childColonColon = common.Util.demand(childColonColon));
	}

	public final NAppExpr getChild_t() {
		return (NAppExpr) (child_t = common.Util.demand(child_t));
	}

	public final TRParen_t getChild__G_0() {
		return (TRParen_t) (childRParen = common.Util.demand(childRParen));
	}

	/**
	 * Returns the forced child. Any index outside 0..5, for example 6 or -1, yields null rather
	 * than an exception.
	 */
	public Object getChild(final int index) {
		switch (index) {
		case i__G_5:
			return this.getChild__G_5();
		case i__G_4:
			return this.getChild__G_4();
		case i_h:
			return this.getChild_h();
		case i__G_2:
			return this.getChild__G_2();
		case i_t:
			return this.getChild_t();
		case i__G_0:
			return this.getChild__G_0();
		default:
			return null;
		}
	}

	/**
	 * Returns whatever the field currently holds without forcing it. That is either the original
	 * argument or the value a typed getter already cached.
	 */
	public Object getChildLazy(final int index) {
		switch (index) {
		case i__G_5:
			return this.childTraverse;
		case i__G_4:
			return this.childLParen;
		case i_h:
			return this.child_h;
		case i__G_2:
			return this.childColonColon;
		case i_t:
			return this.child_t;
		case i__G_0:
			return this.childRParen;
		default:
			return null;
		}
	}

	public final int getNumberOfChildren() {
		return 6;
	}

	/**
	 * The lookup goes straight into the shared table, so an out-of-range index throws
	 * ArrayIndexOutOfBoundsException, and an index with no equation returns null.
	 */
	public common.Lazy getSynthesized(final int index) {
		return synthesizedAttributes[index];
	}

	public common.Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}

	public common.Lazy[] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
	}

	public boolean hasForward() {
		return true;
	}

	// Forwards to traverseConsList with the head expression wrapped as a present argument.
	public Node evalForward(final common.DecoratedNode context) {
		return new PtraverseConsList(context.childAsIsLazy(i__G_5), context.childAsIsLazy(i__G_4), new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
			public final Object eval() {
				// The head is wrapped in a Thunk, so the presentAppExpr node is built only when
				// the forward's head child is first demanded. h is passed undecorated and lazily.
				return new PpresentAppExpr(common.Thunk.<Node>transformUndecorate(context.childDecoratedLazy(i_h)), new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
					public final Object eval() {
						// Inside the inner thunk, the wrapper's location is read from h's own
						// core:location annotation, so the present argument reports h's source
						// span rather than the whole expression's.
						return ((NExpr) (context.childDecorated(i_h).undecorate())).getAnno_core_location();
					}
				}));
			}
		}), context.childAsIsLazy(i__G_2), common.Thunk.<Node>transformUndecorate(context.childDecoratedLazy(i_t)), context.childAsIsLazy(i__G_0), new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
			public final Object eval() {
				// The forward node takes this node's location. Errors reported on the forwarded
				// traverseConsList therefore point at the original traverse expression.
				return ((NExpr) (context.undecorate())).getAnno_core_location();
			}
		}));
	}

	public common.Lazy getForwardInheritedAttributes(final int index) {
		return forwardInheritedAttributes[index];
	}

	public common.Lazy getLocal(final int key) {
		return localAttributes[key];
	}

	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}

	public final String getNameOfLocalAttr(final int index) {
		return occurs_local[index];
	}

	public String getName() {
		return "silver:extension:rewriting:traverseConsListFirstPresent";
	}

	/**
	 * Each child is checked in index order by forcing it through its getter and unifying its
	 * runtime type with the expected base type. The first failure is rethrown as a TraceException
	 * naming that child, and later children are not checked.
	 */
	public final common.TypeRep getType() {
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:extension:rewriting:Traverse_t"), common.Reflection.getType(this.getChild__G_5())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child '_G_5' of production 'silver:extension:rewriting:traverseConsListFirstPresent'", e);
		}
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:LParen_t"), common.Reflection.getType(this.getChild__G_4())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child '_G_4' of production 'silver:extension:rewriting:traverseConsListFirstPresent'", e);
		}
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Expr"), common.Reflection.getType(this.getChild_h())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'h' of production 'silver:extension:rewriting:traverseConsListFirstPresent'", e);
		}
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:ColonColon_t"), common.Reflection.getType(this.getChild__G_2())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child '_G_2' of production 'silver:extension:rewriting:traverseConsListFirstPresent'", e);
		}
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:AppExpr"), common.Reflection.getType(this.getChild_t())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 't' of production 'silver:extension:rewriting:traverseConsListFirstPresent'", e);
		}
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:RParen_t"), common.Reflection.getType(this.getChild__G_0())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child '_G_0' of production 'silver:extension:rewriting:traverseConsListFirstPresent'", e);
		}
		// After all six checks pass, the result is the fixed type Expr; it does not depend on the
		// children's types.
		return new common.BaseTypeRep("silver:definition:core:Expr");
	}

	static void initProductionAttributeDefinitions() {
	}

	/**
	 * An AST is rebuilt into this node in three stages. First the requested type must unify with
	 * Expr. Next exactly 6 children and exactly the annotation list ["core:location"] are
	 * required. Then each child is reified against its expected type in index order, followed by
	 * the annotation.
	 */
	public static PtraverseConsListFirstPresent reify(NAST origAST, common.ConsCell rules, common.TypeRep resultType, NAST[] childASTs, String[] annotationNames, NAST[] annotationASTs) {
		// This length check runs only when Java assertions are enabled with -ea.
		assert annotationNames.length == annotationASTs.length;
		int ia_coreLocation = 0;
		common.TypeRep givenType = new common.BaseTypeRep("silver:definition:core:Expr");
		// For example, a resultType of String does not unify with Expr, so the SilverError is
		// thrown before any child is examined.
		if (!common.TypeRep.unify(resultType, givenType))
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:rewriting:traverseConsListFirstPresent AST.");
		if (childASTs.length != 6)
			throw new common.exceptions.SilverError("Production silver:extension:rewriting:traverseConsListFirstPresent expected 6 child(ren), but got " + childASTs.length + ".");
		String[] expectedAnnotationNames = new String[] { "core:location" };
		// Arrays.equals requires the same length and the same order. An annotation list with no
		// names, or with an extra name after core:location, is rejected.
		if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames))
			throw new common.exceptions.SilverError("Production silver:extension:rewriting:traverseConsListFirstPresent expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		Object c_traverse = null;
		try {
			c_traverse = common.Reflection.reify(rules, new common.BaseTypeRep("silver:extension:rewriting:Traverse_t"), childASTs[0]);
		} catch (common.exceptions.SilverException e) {
			// The wrapped exception records the production name, the child's name, the child count
			// 6 and the failing index, here 0. Each later child repeats this pattern with its own
			// name and index.
			throw new common.exceptions.ChildReifyTraceException("silver:extension:rewriting:traverseConsListFirstPresent", "_G_5", 6, 0, e);
		}
		Object c_lParen = null;
		try {
			c_lParen = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:LParen_t"), childASTs[1]);
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:rewriting:traverseConsListFirstPresent", "_G_4", 6, 1, e);
		}
		Object c_h = null;
		try {
			c_h = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Expr"), childASTs[2]);
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:rewriting:traverseConsListFirstPresent", "h", 6, 2, e);
		}
		Object c_colonColon = null;
		try {
			c_colonColon = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:ColonColon_t"), childASTs[3]);
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:rewriting:traverseConsListFirstPresent", "_G_2", 6, 3, e);
		}
		Object c_t = null;
		try {
			c_t = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:AppExpr"), childASTs[4]);
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:rewriting:traverseConsListFirstPresent", "t", 6, 4, e);
		}
		Object c_rParen = null;
		try {
			c_rParen = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:RParen_t"), childASTs[5]);
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:rewriting:traverseConsListFirstPresent", "_G_0", 6, 5, e);
		}
		Object a_coreLocation = null;
		try {
			// The single annotation is reified as a core:Location value, and a failure is wrapped
			// with the production and annotation names.
			a_coreLocation = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:extension:rewriting:traverseConsListFirstPresent", "core:location", e);
		}
		return new PtraverseConsListFirstPresent(c_traverse, c_lParen, c_h, c_colonColon, c_t, c_rParen, a_coreLocation);
	}

	/**
	 * Builds the node from positional arrays. children must follow the index order 0..5, and
	 * annotations[0] must be the location. The originCtx argument is not used.
	 */
	public static final class Factory extends common.NodeFactory<NExpr> {
		public final NExpr invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PtraverseConsListFirstPresent(children[0], children[1], children[2], children[3], children[4], children[5], annotations[0]);
		}

		public final common.FunctionTypeRep getType() {
			// Describes the production's signature for reflection: a function that returns Expr,
			// takes the six child types in index order, and has one named annotation core:location
			// of type Location.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:core:Expr"), new common.TypeRep[] { new common.BaseTypeRep("silver:extension:rewriting:Traverse_t"), new common.BaseTypeRep("silver:definition:core:LParen_t"), new common.BaseTypeRep("silver:definition:core:Expr"), new common.BaseTypeRep("silver:definition:core:ColonColon_t"), new common.BaseTypeRep("silver:definition:core:AppExpr"), new common.BaseTypeRep("silver:definition:core:RParen_t") }, new String[] { "core:location" }, new common.TypeRep[] { new common.BaseTypeRep("core:Location") });
		}

		public final String toString() {
			return "silver:extension:rewriting:traverseConsListFirstPresent";
		}
	}

	/**
	 * One shared Factory instance serves every construction of this production through
	 * common.NodeFactory.
	 */
	public static final common.NodeFactory<NExpr> factory = new Factory();
}
