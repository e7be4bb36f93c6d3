/*
 * Models a binary comparison node in an Expr tree that unparses as "left >= right". It holds a
 * left expression, an operator token and a right expression, plus a location annotation handed to
 * NExpr. The typed getters force children on first access and cache the result in the child
 * fields. The equation tables are static and shared across all instances;
 * initProductionAttributeDefinitions fills them, and the getSynthesized, getLocal and related
 * lookups only index them, so that method must run before decoration. Nodes come from the
 * constructor, the Factory, or reify, which rebuilds one from a reflected AST after checking its
 * shape.
 */
package silver.definition.core;

import core.NOriginInfo;

import java.util.Arrays;

public final class Pgteq extends NExpr {
	public static final int i_e1 = 0;
	public static final int i__G_1 = 1;
	public static final int i_e2 = 2;
	/**
	 * Child classes by index; slot 1 holds the operator token rather than an NExpr.
	 */
	public static final Class<?>[] childTypes = new Class<?>[] {NExpr.class, TGTEQ_t.class, NExpr.class};
	/**
	 * The count comes from Init and fixes the length of both local-attribute tables and the name
	 * array when the class loads.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_gteq;
	public static final String[] occurs_local = new String[num_local_attrs];
	/**
	 * Every node of this production reads the same static tables; any slot left without an
	 * equation is null and is returned unchanged by the lookups.
	 */
	public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NExpr.num_inh_attrs];
	public static final common.Lazy[] synthesizedAttributes = new common.Lazy[NExpr.num_syn_attrs];
	/**
	 * One entry per child index; only the expression indices are filled in the static block.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[3][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	static {
		// The token child at index 1 gets no table, so asking for its inherited attributes returns
		// null.
		childInheritedAttributes[i_e1] = new common.Lazy[NExpr.num_inh_attrs];
		childInheritedAttributes[i_e2] = new common.Lazy[NExpr.num_inh_attrs];
	}
	/**
	 * Fields may hold unevaluated thunks until the matching getter demands them and stores the
	 * result back.
	 */
	private Object child_e1;
	private Object child__G_1;
	private Object child_e2;
	/**
	 * Single factory instance reused for every construction through the NodeFactory interface.
	 */
	public static final common.NodeFactory<NExpr> factory = new Factory();

	/**
	 * Keeps the children unevaluated and passes the location annotation to NExpr.
	 */
	public Pgteq(final Object c_e1, final Object c__G_1, final Object c_e2, final Object a_core_location) {
		super(a_core_location);
		this.child_e1 = c_e1;
		this.child__G_1 = c__G_1;
		this.child_e2 = c_e2;
	}

	/**
	 * Builds the same node as the constructor; the origin parameter is not forwarded.
	 */
	public static Pgteq rtConstruct(NOriginInfo origin, final Object c_e1, final Object c__G_1, final Object c_e2, final Object a_core_location) {
		return new Pgteq(c_e1, c__G_1, c_e2, a_core_location);
	}

	/**
	 * Util.demand evaluates a pending child and the assignment caches the value, so repeated calls
	 * do not evaluate again.
	 */
	public final NExpr getChild_e1() {
		return (NExpr)(this.child_e1 = common.Util.demand(this.child_e1));
	}
	public final TGTEQ_t getChild__G_1() {
		return (TGTEQ_t)(this.child__G_1 = common.Util.demand(this.child__G_1));
	}
	public final NExpr getChild_e2() {
		return (NExpr)(this.child_e2 = common.Util.demand(this.child_e2));
	}

	/**
	 * Forces the requested child; indices other than 0, 1 and 2 return null instead of throwing.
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
	 * Returns the stored object as is, which is still a thunk if the matching getter has not yet
	 * run.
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
	 * Plain array lookups into the shared tables: an out-of-range index throws, and an unset slot
	 * gives null.
	 */
	@Override
	public common.Lazy getSynthesized(final int index) {
		return Pgteq.synthesizedAttributes[index];
	}

	@Override
	public common.Lazy[] getLocalInheritedAttributes(final int key) {
		return Pgteq.localInheritedAttributes[key];
	}

	@Override
	public common.Lazy[] getChildInheritedAttributes(final int key) {
		return Pgteq.childInheritedAttributes[key];
	}

	/**
	 * Always false, so evalForward exists only to throw if it is called anyway.
	 */
	@Override
	public boolean hasForward() {
		return false;
	}

	@Override
	public common.Node evalForward(final common.DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:definition:core:gteq erroneously claimed to forward");
	}

	@Override
	public common.Lazy getForwardInheritedAttributes(final int index) {
		return Pgteq.forwardInheritedAttributes[index];
	}

	@Override
	public common.Lazy getLocal(final int key) {
		return Pgteq.localAttributes[key];
	}

	@Override
	public final int getNumberOfLocalAttrs() {
		return Pgteq.num_local_attrs;
	}

	@Override
	public final String getNameOfLocalAttr(final int index) {
		return Pgteq.occurs_local[index];
	}

	@Override
	public String getName() {
		return "silver:definition:core:gteq";
	}

	/**
	 * Demands and type-checks all three children in order; the first unification failure becomes a
	 * TraceException that names the child being checked.
	 */
	@Override
	public final common.TypeRep getType() {
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Expr"), common.Reflection.getType(this.getChild_e1()))) throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'e1' of production 'silver:definition:core:gteq'", e);
		}
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:GTEQ_t"), common.Reflection.getType(this.getChild__G_1()))) throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child '_G_1' of production 'silver:definition:core:gteq'", e);
		}
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Expr"), common.Reflection.getType(this.getChild_e2()))) throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'e2' of production 'silver:definition:core:gteq'", e);
		}
		// The node's own type is Expr; the boolean result of the comparison is carried by the
		// typerep attribute, not here.
		return new common.BaseTypeRep("silver:definition:core:Expr");
	}
	/**
	 * Installs the equations into the shared tables, so it must run before any node is decorated;
	 * each call assigns the same slots again.
	 */
	static void initProductionAttributeDefinitions() {
		// silver:langutil:unparse
		Pgteq.synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_core_Expr] =
			new common.Lazy() {

				@Override
				public final Object eval(final common.DecoratedNode context) {
					common.OriginContext originCtx = context.originCtx;
					// Builds the left unparse, then " >= ", then the right unparse, ignoring the
					// token child; children unparsing to "x" and "y" give "x >= y".
					return new common.StringCatter((common.StringCatter)context.childDecorated(i_e1).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_Expr), new common.StringCatter(new common.StringCatter(" >= "), (common.StringCatter)context.childDecorated(i_e2).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_Expr)));
				}
			};
		// silver:definition:type:typerep
		Pgteq.synthesizedAttributes[Init.silver_definition_type_typerep__ON__silver_definition_core_Expr] =
			new common.Lazy() {

				@Override
				public final Object eval(final common.DecoratedNode context) {
					common.OriginContext originCtx = context.originCtx;
					// The typerep is a new boolean type regardless of the operands.
					return new silver.definition.type.PboolType();
				}
			};
		// silver:definition:core:isRoot
		Pgteq.childInheritedAttributes[i_e1][Init.silver_definition_core_isRoot__ON__silver_definition_core_Expr] =
			new common.Lazy() {

				@Override
				public final Object eval(final common.DecoratedNode context) {
					common.OriginContext originCtx = context.originCtx;
					// Both operands are nested inside this comparison, so each receives isRoot
					// false.
					return false;
				}
			};
		// silver:definition:core:isRoot
		Pgteq.childInheritedAttributes[i_e2][Init.silver_definition_core_isRoot__ON__silver_definition_core_Expr] =
			new common.Lazy() {

				@Override
				public final Object eval(final common.DecoratedNode context) {
					common.OriginContext originCtx = context.originCtx;
					return false;
				}
			};
	}

	/**
	 * Reconstructs a node from reflected ASTs, checking the result type, the child count of 3 and
	 * the annotation names before reifying anything.
	 */
	public static Pgteq reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert(annotationNames.length == annotationASTs.length);
		int ia_core_location = 0;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:core:Expr");
		// The requested result type has to unify with Expr; otherwise reification stops here with
		// no child reified.
		if (!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:core:gteq AST.");
		}
		if(childASTs.length != 3) {
			throw new common.exceptions.SilverError("Production silver:definition:core:gteq expected 3 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = {"core:location"};
		// The annotation names must equal the expected array element by element; a missing, extra
		// or differently named annotation fails, for example {"core:location", "core:location"}
		// has length 2 against 1.
		if(!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:definition:core:gteq expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		Object c_e1;
		c_e1 = null;
		Object c__G_1;
		c__G_1 = null;
		Object c_e2;
		c_e2 = null;
		Object a_core_location;
		a_core_location = null;
		// Children are reified in index order against their declared types; on failure the
		// exception carries the production, the child name, the count 3 and the index.
		try {
			c_e1 = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Expr"), childASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:core:gteq", "e1", 3, 0, e);
		}
		try {
			c__G_1 = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:GTEQ_t"), childASTs[1]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:core:gteq", "_G_1", 3, 1, e);
		}
		try {
			c_e2 = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Expr"), childASTs[2]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:core:gteq", "e2", 3, 2, e);
		}
		// The name check guarantees a single annotation, so annotationASTs[0] is the location's
		// AST; reify then reconstructs it as core:Location.
		try {
			a_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:definition:core:gteq", "core:location", e);
		}

		return new Pgteq(c_e1, c__G_1, c_e2, a_core_location);
	}

	/**
	 * Maps children[0], [1] and [2] and annotations[0] positionally onto the constructor; the
	 * origin context is not used.
	 */
	public static final class Factory extends common.NodeFactory<NExpr> {
		@Override
		public final NExpr invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new Pgteq(children[0], children[1], children[2], annotations[0]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// Describes the constructor signature as a function type: arguments Expr, GTEQ_t and
			// Expr, a core:location annotation of type core:Location, and result Expr.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:core:Expr"), new common.TypeRep[] {new common.BaseTypeRep("silver:definition:core:Expr"), new common.BaseTypeRep("silver:definition:core:GTEQ_t"), new common.BaseTypeRep("silver:definition:core:Expr")}, new String[] {"core:location"}, new common.TypeRep[] {new common.BaseTypeRep("core:Location")});
		}
		@Override
		public final String toString() {
			return "silver:definition:core:gteq";
		}
	}
}
