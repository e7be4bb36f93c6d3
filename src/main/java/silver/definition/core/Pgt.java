/*
 * Models a binary comparison node in an Expr tree that unparses as "left > right". It has three
 * children: a left expression, an operator token and a right expression, plus a location
 * annotation passed to the NExpr constructor. Children are stored lazily and forced on first
 * access by the typed getters. Attribute equations live in static tables shared by every instance
 * and are filled by initProductionAttributeDefinitions, and the lookup methods only index those
 * tables, so that initialiser must run before any attribute is read. Nodes come from the
 * constructor, the Factory, or reify, which validates a reflected AST before building the node.
 */
package silver.definition.core;

import core.NOriginInfo;

import java.util.Arrays;

public final class Pgt extends NExpr {
	public static final int i_e1 = 0;
	public static final int i__G_1 = 1;
	public static final int i_e2 = 2;
	/**
	 * Runtime classes of the three children in index order; index 1 is the operator token, which
	 * is why it differs from the two NExpr slots.
	 */
	public static final Class<?>[] childTypes = new Class<?>[] {NExpr.class, TGT_t.class, NExpr.class};
	/**
	 * The local-attribute tables below are sized from this count when the class loads, and their
	 * lengths never change afterwards.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_gt;
	public static final String[] occurs_local = new String[num_local_attrs];
	/**
	 * These tables are static, so every node of this production shares the same equations; a slot
	 * with no equation stays null and the lookup methods return that null as is.
	 */
	public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NExpr.num_inh_attrs];
	public static final common.Lazy[] synthesizedAttributes = new common.Lazy[NExpr.num_syn_attrs];
	/**
	 * The outer array has one slot per child, indexed by i_e1, i__G_1 and i_e2.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[3][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	static {
		// Only the two expression children get inherited-attribute tables; the token slot at index
		// 1 stays null, so getChildInheritedAttributes(1) returns null.
		childInheritedAttributes[i_e1] = new common.Lazy[NExpr.num_inh_attrs];
		childInheritedAttributes[i_e2] = new common.Lazy[NExpr.num_inh_attrs];
	}
	/**
	 * Each child field starts as whatever the caller passed, possibly an unevaluated thunk, and is
	 * overwritten with the demanded value the first time its getter runs.
	 */
	private Object child_e1;
	private Object child__G_1;
	private Object child_e2;
	/**
	 * Shared factory instance; see Factory for how its array arguments map to constructor
	 * parameters.
	 */
	public static final common.NodeFactory<NExpr> factory = new Factory();

	/**
	 * Stores the children without evaluating them; the location annotation goes to the NExpr
	 * constructor.
	 */
	public Pgt(final Object c_e1, final Object c__G_1, final Object c_e2, final Object a_core_location) {
		super(a_core_location);
		this.child_e1 = c_e1;
		this.child__G_1 = c__G_1;
		this.child_e2 = c_e2;
	}

	/**
	 * Builds the same node as the public constructor; the origin argument is not passed on.
	 */
	public static Pgt rtConstruct(NOriginInfo origin, final Object c_e1, final Object c__G_1, final Object c_e2, final Object a_core_location) {
		return new Pgt(c_e1, c__G_1, c_e2, a_core_location);
	}

	/**
	 * Forces the stored child through Util.demand and writes the result back into the field, so
	 * later calls reuse it instead of evaluating again.
	 */
	public final NExpr getChild_e1() {
		return (NExpr)(this.child_e1 = common.Util.demand(this.child_e1));
	}
	public final TGT_t getChild__G_1() {
		return (TGT_t)(this.child__G_1 = common.Util.demand(this.child__G_1));
	}
	public final NExpr getChild_e2() {
		return (NExpr)(this.child_e2 = common.Util.demand(this.child_e2));
	}

	/**
	 * Indexed access that forces the child; any index other than 0, 1 or 2 yields null rather than
	 * throwing.
	 */
	@Override
	public Object getChild(final int index) {
		switch (index) {
			case i_e1:
				return this.getChild_e1();
			case i__G_1:
				return this.getChild__G_1();
			case i_e2:
				return this.getChild_e2();
			default:
				return null;
		}
	}

	/**
	 * Unlike getChild, this returns the raw stored object without forcing it, so it may still be a
	 * pending thunk if no getter has run yet.
	 */
	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
			case i_e1:
				return this.child_e1;
			case i__G_1:
				return this.child__G_1;
			case i_e2:
				return this.child_e2;
			default:
				return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 3;
	}

	/**
	 * Lookups index straight into the static tables: an index past the table length throws
	 * ArrayIndexOutOfBoundsException, and an index with no equation returns null.
	 */
	@Override
	public common.Lazy getSynthesized(final int index) {
		return Pgt.synthesizedAttributes[index];
	}

	@Override
	public common.Lazy[] getLocalInheritedAttributes(final int key) {
		return Pgt.localInheritedAttributes[key];
	}

	@Override
	public common.Lazy[] getChildInheritedAttributes(final int key) {
		return Pgt.childInheritedAttributes[key];
	}

	/**
	 * This production does not forward, so evalForward is not expected to be called, and it throws
	 * if it is.
	 */
	@Override
	public boolean hasForward() {
		return false;
	}

	@Override
	public common.Node evalForward(final common.DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:definition:core:gt erroneously claimed to forward");
	}

	@Override
	public common.Lazy getForwardInheritedAttributes(final int index) {
		return Pgt.forwardInheritedAttributes[index];
	}

	@Override
	public common.Lazy getLocal(final int key) {
		return Pgt.localAttributes[key];
	}

	@Override
	public final int getNumberOfLocalAttrs() {
		return Pgt.num_local_attrs;
	}

	@Override
	public final String getNameOfLocalAttr(final int index) {
		return Pgt.occurs_local[index];
	}

	@Override
	public String getName() {
		return "silver:definition:core:gt";
	}

	/**
	 * Checks each child's runtime type against its declared type in order, forcing all three
	 * children; the first failing unification is wrapped in a TraceException naming that child.
	 */
	@Override
	public final common.TypeRep getType() {
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Expr"), common.Reflection.getType(this.getChild_e1()))) throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'e1' of production 'silver:definition:core:gt'", e);
		}
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:GT_t"), common.Reflection.getType(this.getChild__G_1()))) throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child '_G_1' of production 'silver:definition:core:gt'", e);
		}
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Expr"), common.Reflection.getType(this.getChild_e2()))) throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'e2' of production 'silver:definition:core:gt'", e);
		}
		// The node itself always has type Expr, independent of the boolean typerep attribute
		// defined below.
		return new common.BaseTypeRep("silver:definition:core:Expr");
	}
	/**
	 * Fills the shared equation tables that every node reads, so it must run before any node is
	 * decorated; running it again just replaces the same slots with equivalent equations.
	 */
	static void initProductionAttributeDefinitions() {
		// silver:langutil:unparse
		Pgt.synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_core_Expr] =
			new common.Lazy() {

				@Override
				public final Object eval(final common.DecoratedNode context) {
					common.OriginContext originCtx = context.originCtx;
					// Joins the left child's unparse, the literal " > " and the right child's
					// unparse, and the token child is never consulted. For children unparsing to
					// "a" and "b" this yields "a > b".
					return new common.StringCatter((common.StringCatter)context.childDecorated(i_e1).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_Expr), new common.StringCatter(new common.StringCatter(" > "), (common.StringCatter)context.childDecorated(i_e2).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_Expr)));
				}
			};
		// silver:definition:type:typerep
		Pgt.synthesizedAttributes[Init.silver_definition_type_typerep__ON__silver_definition_core_Expr] =
			new common.Lazy() {

				@Override
				public final Object eval(final common.DecoratedNode context) {
					common.OriginContext originCtx = context.originCtx;
					// The typerep is a fresh boolean type whatever the operand types are.
					return new silver.definition.type.PboolType();
				}
			};
		// silver:definition:core:isRoot
		Pgt.childInheritedAttributes[i_e1][Init.silver_definition_core_isRoot__ON__silver_definition_core_Expr] =
			new common.Lazy() {

				@Override
				public final Object eval(final common.DecoratedNode context) {
					common.OriginContext originCtx = context.originCtx;
					// Neither operand is the root of the expression tree, so both children receive
					// isRoot false.
					return false;
				}
			};
		// silver:definition:core:isRoot
		Pgt.childInheritedAttributes[i_e2][Init.silver_definition_core_isRoot__ON__silver_definition_core_Expr] =
			new common.Lazy() {

				@Override
				public final Object eval(final common.DecoratedNode context) {
					common.OriginContext originCtx = context.originCtx;
					return false;
				}
			};
	}

	/**
	 * Rebuilds a node from reflected ASTs: it validates the result type, the child count and the
	 * annotation names first, then reifies each child and the location, and only then constructs
	 * the node.
	 */
	public static Pgt reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert(annotationNames.length == annotationASTs.length);
		int ia_core_location = 0;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:core:Expr");
		// A resultType that does not unify with Expr fails here, before any child is reified.
		if (!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:core:gt AST.");
		}
		if(childASTs.length != 3) {
			throw new common.exceptions.SilverError("Production silver:definition:core:gt expected 3 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = {"core:location"};
		// Names must match exactly in count and order; an empty array fails because Arrays.equals
		// compares length 0 against 1.
		if(!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:definition:core:gt expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		Object c_e1;
		c_e1 = null;
		Object c__G_1;
		c__G_1 = null;
		Object c_e2;
		c_e2 = null;
		Object a_core_location;
		a_core_location = null;
		// Each child is reified against its declared type; a failure is rethrown with the
		// production, child name, total child count 3 and the child's index, so the trace points
		// at the bad child.
		try {
			c_e1 = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Expr"), childASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:core:gt", "e1", 3, 0, e);
		}
		try {
			c__G_1 = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:GT_t"), childASTs[1]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:core:gt", "_G_1", 3, 1, e);
		}
		try {
			c_e2 = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Expr"), childASTs[2]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:core:gt", "e2", 3, 2, e);
		}
		// The check above guarantees exactly one annotation name, so annotationASTs[0] is its AST;
		// the assert ties the two array lengths together only when assertions are enabled.
		try {
			a_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:definition:core:gt", "core:location", e);
		}

		return new Pgt(c_e1, c__G_1, c_e2, a_core_location);
	}

	/**
	 * Builds nodes from positional arrays: children[0], [1] and [2] become the left expression,
	 * token and right expression, and annotations[0] becomes the location; the origin context is
	 * not used.
	 */
	public static final class Factory extends common.NodeFactory<NExpr> {
		@Override
		public final NExpr invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new Pgt(children[0], children[1], children[2], annotations[0]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// Declares the constructor signature: children Expr, GT_t and Expr, one core:location
			// annotation of type core:Location, producing Expr.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:core:Expr"), new common.TypeRep[] {new common.BaseTypeRep("silver:definition:core:Expr"), new common.BaseTypeRep("silver:definition:core:GT_t"), new common.BaseTypeRep("silver:definition:core:Expr")}, new String[] {"core:location"}, new common.TypeRep[] {new common.BaseTypeRep("core:Location")});
		}
		@Override
		public final String toString() {
			return "silver:definition:core:gt";
		}
	}
}
