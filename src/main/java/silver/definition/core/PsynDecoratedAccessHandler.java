/*
 * Represents an expression node that reads a synthesized attribute from an expression that has
 * already been decorated. Child e is a decorated Expr and child q is a decorated QNameAttrOccur.
 * Each child field may hold a pending value until getChild_e or getChild_q demands it and stores
 * the result back. Attribute equations live in static Lazy tables shared by every instance, and
 * initProductionAttributeDefinitions fills them; until it runs, the entries are null. reify
 * rebuilds a node from a reflected AST, and Factory builds one from plain argument arrays.
 */
package silver.definition.core;

import common.BaseTypeRep;
import common.DecoratedNode;
import common.DecoratedTypeRep;
import common.Lazy;
import common.NodeFactory;
import common.TypeRep;

import core.NOriginInfo;
import core.reflect.NAST;

import silver.definition.type.NType;

/**
 * Production: silver:definition:core:synDecoratedAccessHandler
 * Type: silver:definition:core:Expr
 * Syn Attrs:
 *   silver:langutil:unparse : String
 *   silver:definition:type:typerep : silver:definition:type:NType
 */
public final class PsynDecoratedAccessHandler extends NExpr {
	/**
	 * Child slot indexes used by getChild, getChildLazy and the equations' childAsIs calls; reify
	 * and Factory rely on the same order (e at 0, q at 1).
	 */
	public static final int i_e = 0; // Expr
	public static final int i_q = 1; // QNameAttrOccur
	/**
	 * Both children are typed as DecoratedNode, so this node takes subtrees that are already
	 * decorated rather than undecorated trees.
	 */
	public static final Class<?> [] childTypes = new Class<?> [] {DecoratedNode.class, DecoratedNode.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_synDecoratedAccessHandler;
	/**
	 * Sized from the Init count but never filled here, so getNameOfLocalAttr returns whatever
	 * other code stores at that index.
	 */
	public static final String [] occurs_local = new String [num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[num_syn_attrs];
	/**
	 * One row per child (two), indexed by the i_e and i_q slots; nothing in this class fills the
	 * rows, so lookups return null unless other code sets them.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[2][];
	public static final Lazy[] localAttributes = new Lazy[PsynDecoratedAccessHandler.num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[PsynDecoratedAccessHandler.num_local_attrs][];
	/**
	 * Holds either the child value or an unevaluated form of it; the getters overwrite it with the
	 * demanded result.
	 */
	private Object child_e;
	private Object child_q;
	public PsynDecoratedAccessHandler(final Object c_e, final Object c_q, final Object a_core_location) {
		super(a_core_location);
		this.child_e = c_e;
		this.child_q = c_q;
	}
	public static PsynDecoratedAccessHandler rtConstruct(final NOriginInfo oi, final Object c_e, final Object c_q, final Object a_core_location) {
		return new PsynDecoratedAccessHandler(c_e, c_q, a_core_location);
	}
	public final DecoratedNode getChild_e() {
		// The demanded value is written back into the field, so later calls reuse it instead of
		// demanding again.
		return (DecoratedNode) (child_e = common.Util.demand(child_e)); }
	public final DecoratedNode getChild_q() {
		return (DecoratedNode) (child_q = common.Util.demand(child_q)); }
	@Override
	public Object getChild(final int index) {
		switch(index) {
			case i_e: return getChild_e();
			case i_q: return getChild_q();
			// An index other than 0 or 1 yields null rather than an exception.
			default: return null;
		}
	}
	@Override
	public Object getChildLazy(final int index) {
		switch(index) {
			// Returns the stored field as is, without demanding it, so the caller may receive an
			// unevaluated form.
			case i_e: return this.child_e;
			case i_q: return this.child_q;
			default: return null;
		}
	}
	@Override
	public final int getNumberOfChildren() { return 2; }
	@Override
	public Lazy getSynthesized(final int index) { return synthesizedAttributes[index]; }
	@Override
	public Lazy[] getLocalInheritedAttributes(final int key) { return localInheritedAttributes[key]; }
	@Override
	public Lazy[] getChildInheritedAttributes(final int key) { return childInheritedAttributes[key]; }
	/**
	 * This production never forwards, so evalForward only throws.
	 */
	@Override
	public boolean hasForward() { return false; }
	@Override
	public common.Node evalForward(final common.DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:definition:core:synDecoratedAccessHandler erroneously claimed to forward");
	}
	@Override
	public Lazy getForwardInheritedAttributes(final int index) { return forwardInheritedAttributes[index]; }
	@Override
	public Lazy getLocal(final int key) {
		return localAttributes[key];
	}
	@Override
	public final int getNumberOfLocalAttrs() { return num_local_attrs; }
	@Override
	public final java.lang.String getNameOfLocalAttr(final int index) { return occurs_local[index]; }
	@Override
	public java.lang.String getName() { return "silver:definition:core:synDecoratedAccessHandler"; }
	/**
	 * Checks each demanded child's runtime type by unifying it with the expected decorated type. A
	 * failed unification, or any SilverException it raises, is rethrown as a TraceException naming
	 * the child. The result is always the Expr base type.
	 */
	public final TypeRep getType() {
		try {
			if(!TypeRep.unify(new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:Expr")), common.Reflection.getType(this.getChild_e()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'e' of production 'silver:definition:core:synDecoratedAccessHandler'", e);
		}
		try {
			if(!TypeRep.unify(new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:QNameAttrOccur")), common.Reflection.getType(this.getChild_q()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'q' of production 'silver:definition:core:synDecoratedAccessHandler'", e);
		}
		return new BaseTypeRep("silver:definition:core:Expr");
	}
	static void initProductionAttributeDefinitions() {
		// The unparse equation concatenates e's unparse, a dot, and q's unparse. For example, if e
		// unparses to "x" and q to "a", the result is "x.a", built as e + ("." + q).
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_core_Expr] = new Lazy() {
			@Override
			public Object eval(final DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;

				return new common.StringCatter((common.StringCatter)((DecoratedNode)context.childAsIs(PsynDecoratedAccessHandler.i_e)).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_Expr), new common.StringCatter(new common.StringCatter("."), (common.StringCatter)((DecoratedNode)context.childAsIs(PsynDecoratedAccessHandler.i_q)).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_QNameAttrOccur)));
			}
		};
		// The expression's typerep comes only from q's typerep; e's type plays no part here.
		synthesizedAttributes[Init.silver_definition_type_typerep__ON__silver_definition_core_Expr] = new Lazy() {
			@Override
			public Object eval(final DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;

				return (NType)((DecoratedNode)context.childAsIs(PsynDecoratedAccessHandler.i_q)).synthesized(Init.silver_definition_type_typerep__ON__silver_definition_core_QNameAttrOccur);
			}
		};
	}

	public static PsynDecoratedAccessHandler reify(final NAST origAST, final common.ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		// Only checked when Java assertions are enabled; otherwise mismatched lengths surface
		// later as an index error or a silently ignored annotation.
		assert(annotationNames.length == annotationASTs.length);
		// Position of the single expected annotation, core:location, in annotationASTs.
		int ia_core_location = 0;
		final TypeRep givenType = new BaseTypeRep("silver:definition:core:Expr");
		// Unification can bind type variables in resultType, so a requested type variable becomes
		// Expr here.
		if (!TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:core:synDecoratedAccessHandler AST.");
		}
		if (childASTs.length != 2) {
			throw new common.exceptions.SilverError("Production silver:definition:core:synDecoratedAccessHandler expected 2 child(ren), but got " + childASTs.length + ".");
		}
		final java.lang.String[] expectedAnnotationNames = {"core:location"};
		// Requires exactly one annotation named core:location. An empty array, an extra name, or a
		// different order all fail with the descriptive error.
		if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:definition:core:synDecoratedAccessHandler expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		Object c_e = null;
		try {
			// Children are reified at decorated types to match childTypes. A failure is wrapped
			// with the child's name, the child count 2 and its index.
			c_e = common.Reflection.reify(rules, new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:Expr")), childASTs[0]);
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:core:synDecoratedAccessHandler", "e", 2, 0, e);
		}
		Object c_q = null;
		try {
			c_q = common.Reflection.reify(rules, new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:QNameAttrOccur")), childASTs[1]);
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:core:synDecoratedAccessHandler", "q", 2, 1, e);
		}
		Object a_core_location = null;
		try {
			// The location annotation is reified at the undecorated core:Location type, unlike the
			// children.
			a_core_location = common.Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[ia_core_location]);
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:definition:core:synDecoratedAccessHandler", "core:location", e);
		}
		// Children are passed already built, so the constructor stores values rather than pending
		// forms.
		return new PsynDecoratedAccessHandler(c_e, c_q, a_core_location);
	}

	/**
	 * A single shared factory, so callers can construct this production without naming the class.
	 */
	public static final NodeFactory<NExpr> factory = new Factory();

	public static final class Factory extends NodeFactory<NExpr> {
		public Factory() {}
		public final NExpr invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Takes children[0] as e, children[1] as q and annotations[0] as location; lengths are
			// not checked, so short arrays throw ArrayIndexOutOfBoundsException.
			return new PsynDecoratedAccessHandler(children[0], children[1], annotations[0]);
		}
		public final common.FunctionTypeRep getType() {
			// Describes the production as a function from decorated Expr and decorated
			// QNameAttrOccur, with a core:location annotation of type core:Location, to Expr.
			return new common.FunctionTypeRep(new BaseTypeRep("silver:definition:core:Expr"), new common.TypeRep[] {new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:Expr")), new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:QNameAttrOccur"))}, new String[] {"core:location"}, new common.TypeRep[] {new BaseTypeRep("core:Location")});
		}
		public final java.lang.String toString() { return "silver:definition:core:synDecoratedAccessHandler"; }
	}
}
