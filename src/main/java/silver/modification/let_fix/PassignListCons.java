/*
 * Defines the let-binding list node made of a first binding a, a comma token and the remaining
 * bindings la, which can be any LetAssigns node. Children are stored as given and forced by the
 * getters, which write the forced value back. The only equation this class installs is unparse,
 * which joins a and la with ", " and so recurses down the list. Attribute tables are static and
 * shared by all instances, and initProductionAttributeDefinitions must fill them before use. reify
 * and the Factory build nodes from ASTs or positional arrays in the same child order.
 */
package silver.modification.let_fix;

import common.DecoratedNode;
import common.Lazy;
import common.OriginContext;
import common.Thunk;

/**
 * The bindings of a let expression: the first, then the others.
 */
public final class PassignListCons extends NLetAssigns {
	/**
	 * Child positions, which must follow the constructor's parameter order and the arrays read by
	 * reify and the Factory.
	 */
	public static final int i_a = 0;
	public static final int i__G_1 = 1;
	public static final int i_la = 2;
	/**
	 * Classes of the children in i_ order; the middle one is the comma token.
	 */
	public static final Class<?>[] childTypes = {NAssignExpr.class, silver.definition.core.TComma_t.class, NLetAssigns.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_modification_let_fix_assignListCons;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NLetAssigns.num_inh_attrs];
	/**
	 * Equation slots indexed by Init constants and shared by every instance. Only the unparse slot
	 * is filled here, so getSynthesized returns null for the others unless something else fills
	 * them.
	 */
	public static final Lazy[] synthesizedAttributes = new Lazy[NLetAssigns.num_syn_attrs];
	/**
	 * Rows are allocated only for a and la, so the comma's row at i__G_1 stays null.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[3][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	static {
		childInheritedAttributes[i_a] = new Lazy[NAssignExpr.num_inh_attrs];
		childInheritedAttributes[i_la] = new Lazy[NLetAssigns.num_inh_attrs];
	}

	/**
	 * Each field holds the value or something still to evaluate until its getter forces it.
	 */
	private Object child_a;
	private Object child__G_1;
	private Object child_la;
	/**
	 * Stores the children unforced and unchecked; the location goes to the superclass.
	 */
	public PassignListCons(final Object c_a, final Object c__G_1, final Object c_la, final Object a_core_location) {
		super(a_core_location);
		this.child_a = c_a;
		this.child__G_1 = c__G_1;
		this.child_la = c_la;
	}

	/**
	 * The origin argument is not used.
	 */
	public static PassignListCons rtConstruct(final core.NOriginInfo origin, final Object c_a, final Object c__G_1, final Object c_la, final Object a_core_location) {
		return new PassignListCons(c_a, c__G_1, c_la, a_core_location);
	}

	/**
	 * Forcing writes the result back into the field, so getChildLazy afterwards returns the forced
	 * value.
	 */
	public final NAssignExpr getChild_a() {
		return (NAssignExpr) (child_a = common.Util.demand(child_a));
	}
	public final silver.definition.core.TComma_t getChild__G_1() {
		return (silver.definition.core.TComma_t) (child__G_1 = common.Util.demand(child__G_1));
	}
	public final NLetAssigns getChild_la() {
		return (NLetAssigns) (child_la = common.Util.demand(child_la));
	}

	/**
	 * Any index other than 0, 1 or 2 yields null.
	 */
	public Object getChild(final int index) {
		switch(index) {
			case i_a: return getChild_a();
			case i__G_1: return getChild__G_1();
			case i_la: return getChild_la();
			default: return null;
		}
	}
	public Object getChildLazy(final int index) {
		switch(index) {
			case i_a: return child_a;
			case i__G_1: return child__G_1;
			case i_la: return child_la;
			default: return null;
		}
	}
	public final int getNumberOfChildren() {
		return 3;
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
	/**
	 * Reached only if a caller ignores hasForward returning false.
	 */
	public common.Node evalForward(final DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:modification:let_fix:assignListCons erroneously claimed to forward");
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
		return "silver:modification:let_fix:assignListCons";
	}

	/**
	 * Checks a, the comma and la in that order. A SilverException for one child is rethrown as a
	 * TraceException naming it, which also skips the rest. All three children are forced.
	 */
	public final common.TypeRep getType() {
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:modification:let_fix:AssignExpr"), common.Reflection.getType(getChild_a()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'a' of production 'silver:modification:let_fix:assignListCons'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Comma_t"), common.Reflection.getType(getChild__G_1()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child '_G_1' of production 'silver:modification:let_fix:assignListCons'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:modification:let_fix:LetAssigns"), common.Reflection.getType(getChild_la()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'la' of production 'silver:modification:let_fix:assignListCons'", e);
		}
		return new common.BaseTypeRep("silver:modification:let_fix:LetAssigns");
	}

	/**
	 * Installs this production's single equation; it must run before unparse is demanded on any
	 * instance.
	 */
	static void initProductionAttributeDefinitions() {
		// Gives the unparse of a, then ", ", then the unparse of la. For a binding "x :: Integer =
		// 1" followed by a single-binding la "y :: Integer = 2", the result is "x :: Integer = 1,
		// y :: Integer = 2".
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_modification_let_fix_LetAssigns] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return new common.StringCatter((common.StringCatter) context.childDecorated(i_a).synthesized(Init.silver_langutil_unparse__ON__silver_modification_let_fix_AssignExpr), new common.StringCatter(new common.StringCatter(", "), (common.StringCatter) context.childDecorated(i_la).synthesized(Init.silver_langutil_unparse__ON__silver_modification_let_fix_LetAssigns))); } };
	}

	/**
	 * Requires resultType to unify with LetAssigns, exactly three child ASTs and exactly the
	 * core:location annotation. It then reifies a, the comma, la and the location in order. A
	 * failure stops it and is wrapped with the child name and index, such as "la", 3, 2 for the
	 * tail.
	 */
	public static PassignListCons reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:modification:let_fix:LetAssigns");
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:modification:let_fix:assignListCons AST.");
		}
		if(childASTs.length != 3) {
			throw new common.exceptions.SilverError("Production silver:modification:let_fix:assignListCons expected 3 child(ren), but got " + childASTs.length + ".");
		}
		// Arrays.equals compares length and order, so any other annotation list is rejected before
		// any child is reified.
		final String[] expectedAnnotationNames = new String[] {"core:location"};
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:modification:let_fix:assignListCons expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		Object c_a = null;
		try {
			c_a = common.Reflection.reify(rules, new common.BaseTypeRep("silver:modification:let_fix:AssignExpr"), childASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:let_fix:assignListCons", "a", 3, 0, e);
		}
		Object c__G_1 = null;
		try {
			c__G_1 = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Comma_t"), childASTs[1]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:let_fix:assignListCons", "_G_1", 3, 1, e);
		}
		Object c_la = null;
		try {
			c_la = common.Reflection.reify(rules, new common.BaseTypeRep("silver:modification:let_fix:LetAssigns"), childASTs[2]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:let_fix:assignListCons", "la", 3, 2, e);
		}
		Object a_core_location = null;
		try {
			a_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:modification:let_fix:assignListCons", "core:location", e);
		}
		return new PassignListCons(c_a, c__G_1, c_la, a_core_location);
	}

	/**
	 * Shared factory that builds this node from positional arrays.
	 */
	public static final common.NodeFactory<NLetAssigns> factory = new Factory();

	public static final class Factory extends common.NodeFactory<NLetAssigns> {
		@Override
		public final NLetAssigns invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// children needs at least three entries in constructor order, and annotations the
			// location at index 0; nothing is forced or checked.
			return new PassignListCons(children[0], children[1], children[2], annotations[0]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// Describes the production as a function from AssignExpr, Comma_t and LetAssigns to
			// LetAssigns, with one core:location annotation of type Location.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:modification:let_fix:LetAssigns"), new common.TypeRep[] {new common.BaseTypeRep("silver:modification:let_fix:AssignExpr"), new common.BaseTypeRep("silver:definition:core:Comma_t"), new common.BaseTypeRep("silver:modification:let_fix:LetAssigns")}, new String[] {"core:location"}, new common.TypeRep[] {new common.BaseTypeRep("core:Location")});
		}
		@Override
		public final String toString() {
			return "silver:modification:let_fix:assignListCons";
		}
	}
}
