/*
 * Defines one kind of AST_c syntax-tree node whose two children are a TLSqr_t token and a TRSqr_t
 * token, plus a location annotation. Each child is stored lazily and forced on first access
 * through Util.demand. The attribute definitions live in static tables that every instance shares,
 * and initProductionAttributeDefinitions fills them: unparse gives "[]", ast gives an empty list
 * AST, and errors gets an empty base. reify checks a reflected AST, then rebuilds the children and
 * the location from it, while Factory builds the node directly from positional arrays.
 */
package silver.reflect.concretesyntax;

import common.Reflection;

public final class Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_76_0 extends NAST_c {
	/**
	 * Child _G_1 is the left field at position 0 and _G_0 is the right field at position 1;
	 * getChild, getChildLazy, the childASTs indices in reify and Factory's children array all
	 * follow this order.
	 */
	public static final int i__G_1 = 0;
	public static final int i__G_0 = 1;
	public static final Class<?>[] childTypes = {TLSqr_t.class, TRSqr_t.class	};
	public static final int num_local_attrs = Init.count_local__ON__silver_reflect_concretesyntax_p_silver_reflect_concretesyntax_ConcreteSyntax_sv_76_0;
	public static final String[] occurs_local = new String[num_local_attrs];
	/**
	 * These tables are static, so every instance of this production reads the same definitions;
	 * each slot stays null until initProductionAttributeDefinitions assigns it.
	 */
	public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[num_inh_attrs];
	public static final common.Lazy[] synthesizedAttributes = new common.Lazy[num_syn_attrs];
	/**
	 * There is one row per child, two in all, and this class assigns none of them.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[2][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
private Object child_left;
private Object child_right;
public Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_76_0(final Object c_left, final Object c_right, final Object a_core_location) {
	super(a_core_location);
	this.child_left = c_left;
	this.child_right = c_right;
}
public static Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_76_0 rtConstruct(final core.NOriginInfo origin, final Object c_left, final Object c_right, final Object a_core_location) {
	return new Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_76_0(c_left, c_right, a_core_location);
}
public final TLSqr_t getChild__G_1() {
	// Util.demand forces the stored value and the assignment writes the result back, so later
	// calls find it already forced; the cast throws ClassCastException if the forced value is not
	// a TLSqr_t.
	return (TLSqr_t) ((this.child_left = common.Util.demand(this.child_left)));
}
public final TRSqr_t getChild__G_0() {
	return (TRSqr_t) ((this.child_right = common.Util.demand(this.child_right)));
}
@Override
public Object getChild(final int index) {
	switch(index) {
			case i__G_1: return this.getChild__G_1();
			case i__G_0: return this.getChild__G_0();
	// An index other than 0 or 1 returns null instead of throwing.
	default: return null;
	}
}
@Override
public Object getChildLazy(final int index) {
	switch(index) {
			// Returns the field without forcing it, so the caller may get either a thunk or an
			// already forced token.
			case i__G_1: return this.child_left;
			case i__G_0: return this.child_right;
	default: return null;
	}
}
@Override
public final int getNumberOfChildren() {
	return 2;
}
public common.Lazy getSynthesized(final int key) {
	return synthesizedAttributes[key];
}
public common.Lazy[] getLocalInheritedAttributes(final int index) {
	return localInheritedAttributes[index];
}
public common.Lazy[] getChildInheritedAttributes(final int index) {
	return childInheritedAttributes[index];
}
@Override
public boolean hasForward() {
	// The node never forwards; evalForward throws so that any caller asking for a forward anyway
	// fails at once.
	return false;
}
@Override
public common.Node evalForward(final common.DecoratedNode context) {
	throw new common.exceptions.SilverInternalError("Production silver:reflect:concretesyntax:p_silver_reflect_concretesyntax_ConcreteSyntax_sv_76_0 erroneously claimed to forward");
}
@Override
public common.Lazy getForwardInheritedAttributes(final int index) {
	return forwardInheritedAttributes[index];
}
@Override
public common.Lazy getLocal(final int index) {
	return localAttributes[index];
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
	return "silver:reflect:concretesyntax:p_silver_reflect_concretesyntax_ConcreteSyntax_sv_76_0";
}
@Override
public final common.TypeRep getType() {
	try {
// Forces the left child and checks that its runtime type unifies with LSqr_t; a mismatch, or any
// SilverException raised while getting the type, is rethrown with the child name _G_1 so the trace
// shows which child failed.
if (!common.TypeRep.unify(new common.BaseTypeRep("silver:reflect:concretesyntax:LSqr_t"), Reflection.getType(this.getChild__G_1()))) {
	throw new common.exceptions.SilverInternalError("Unification failed.");
}
	} catch (common.exceptions.SilverException ex) {
		throw new common.exceptions.TraceException("While constructing type of child '_G_1' of production 'silver:reflect:concretesyntax:p_silver_reflect_concretesyntax_ConcreteSyntax_sv_76_0'", ex);
	}
	try {
if (!common.TypeRep.unify(new common.BaseTypeRep("silver:reflect:concretesyntax:RSqr_t"), Reflection.getType(this.getChild__G_0()))) {
	throw new common.exceptions.SilverInternalError("Unification failed.");
}
	} catch (common.exceptions.SilverException ex) {
		throw new common.exceptions.TraceException("While constructing type of child '_G_0' of production 'silver:reflect:concretesyntax:p_silver_reflect_concretesyntax_ConcreteSyntax_sv_76_0'", ex);
	}
	return new common.BaseTypeRep("silver:reflect:concretesyntax:AST_c");
}
static void initProductionAttributeDefinitions() {
	{
		(synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_reflect_concretesyntax_AST_c]) = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				common.OriginContext originCtx = context.originCtx;
				return new common.StringCatter("[]");
			}
		}
		;
	}
	{
		(synthesizedAttributes[Init.silver_langutil_ast__ON__silver_reflect_concretesyntax_AST_c]) = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				common.OriginContext originCtx = context.originCtx;
				// ast builds a list AST whose contents thunk yields a nil AST, so the result
				// stands for an empty list; each of the two nodes gets its own construction origin
				// built from the undecorated node.
				return new core.reflect.PlistAST((new common.OriginContext(context.undecorate(), null)).makeNewConstructionOrigin(true) , new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
					return new core.reflect.PnilAST((new common.OriginContext(context.undecorate(), null)).makeNewConstructionOrigin(true));
				}
}));
			}
		}
		;
	}
	{
		// errors is a collection attribute, so a new CAerrors is created only when the slot is
		// empty; an object already there is kept, and setBase then gives it an empty list as its
		// base value.
		if((synthesizedAttributes[Init.silver_langutil_errors__ON__silver_reflect_concretesyntax_AST_c]) == null) {
				(synthesizedAttributes[Init.silver_langutil_errors__ON__silver_reflect_concretesyntax_AST_c]) = new silver.langutil.CAerrors(Init.silver_langutil_errors__ON__silver_reflect_concretesyntax_AST_c);
		}
		((common.CollectionAttribute) (synthesizedAttributes[Init.silver_langutil_errors__ON__silver_reflect_concretesyntax_AST_c])).setBase(new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				common.OriginContext originCtx = context.originCtx;
				return (common.ConsCell.nil);
			}
		}
		);
	}
}
public static Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_76_0 reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
	// This check runs only when Java assertions are enabled.
	assert(annotationNames.length == annotationASTs.length);
	int ia_core_location = 0;
	common.TypeRep givenType = new common.BaseTypeRep("silver:reflect:concretesyntax:AST_c");
	// Fails with a SilverError before any child is reified if the requested type cannot unify with
	// AST_c.
	if (!common.TypeRep.unify(resultType, givenType)) {
		throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() 
		+ ", but found " + givenType.toString() + 
		" production silver:reflect:concretesyntax:p_silver_reflect_concretesyntax_ConcreteSyntax_sv_76_0 AST.");
	}
	// Exactly two child ASTs are accepted; with three, the message ends "expected 2 child(ren),
	// but got 3.".
	if (childASTs.length != 2) {
		throw new common.exceptions.SilverError("Production silver:reflect:concretesyntax:p_silver_reflect_concretesyntax_ConcreteSyntax_sv_76_0 expected 2 child(ren), but got " + childASTs.length + ".");
	}
	final String[] expectedAnnotationNames = { "core:location"};
	// Arrays.equals requires the names to be exactly {"core:location"}, so a missing, extra or
	// differently named annotation fails; once this passes, the location AST is at index 0, as
	// ia_core_location assumes.
	if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
		throw new common.exceptions.SilverError("Production silver:reflect:concretesyntax:p_silver_reflect_concretesyntax_ConcreteSyntax_sv_76_0 expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
	}
	Object c_left = null;
	try {
		// The left child comes from childASTs[0] as an LSqr_t; a failure is rewrapped with the
		// name _G_1, the count 2 and position 0.
		c_left = Reflection.reify(rules, new common.BaseTypeRep("silver:reflect:concretesyntax:LSqr_t"), childASTs[0]);
	} catch (common.exceptions.SilverException ex) {
		throw new common.exceptions.ChildReifyTraceException("silver:reflect:concretesyntax:p_silver_reflect_concretesyntax_ConcreteSyntax_sv_76_0", "_G_1", 2, 0, ex);
	}
	Object c_right = null;
	try {
		c_right = Reflection.reify(rules, new common.BaseTypeRep("silver:reflect:concretesyntax:RSqr_t"), childASTs[1]);
	} catch (common.exceptions.SilverException ex) {
		throw new common.exceptions.ChildReifyTraceException("silver:reflect:concretesyntax:p_silver_reflect_concretesyntax_ConcreteSyntax_sv_76_0", "_G_0", 2, 1, ex);
	}
	Object a_core_location = null;
	try {
		// The location is reified last, as a core:Location, and a failure names the annotation.
		a_core_location = Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[ia_core_location]);
	} catch (common.exceptions.SilverException ex) {
		throw new common.exceptions.AnnotationReifyTraceException("silver:reflect:concretesyntax:p_silver_reflect_concretesyntax_ConcreteSyntax_sv_76_0", "core:location", ex);
	}
	return new Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_76_0(c_left, c_right, a_core_location);
}
public static final common.NodeFactory<NAST_c> factory = new Factory();

public static final class Factory extends common.NodeFactory<NAST_c> {
	@Override
	public final NAST_c invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
		// children[0] becomes the left child, children[1] the right and annotations[0] the
		// location; shorter arrays throw ArrayIndexOutOfBoundsException.
		return new Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_76_0(children[0], children[1], annotations[0]);
	}
	@Override
	public final common.FunctionTypeRep getType() {
		return new common.FunctionTypeRep(new common.BaseTypeRep("silver:reflect:concretesyntax:AST_c"), new common.TypeRep[] {new common.BaseTypeRep("silver:reflect:concretesyntax:LSqr_t"),new common.BaseTypeRep("silver:reflect:concretesyntax:RSqr_t")}, new String[] {"core:location"}, new common.TypeRep[] {new common.BaseTypeRep("core:Location")});
	}
	public final String toString() {
		return "silver:reflect:concretesyntax:p_silver_reflect_concretesyntax_ConcreteSyntax_sv_76_0";
	}
}
}
