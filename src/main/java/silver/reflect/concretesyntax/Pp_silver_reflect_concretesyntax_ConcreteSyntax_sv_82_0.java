/*
 * Defines the AST_c node for a single TString_t token plus a location annotation. The token is
 * stored lazily and forced the first time it is read. unparse returns the token's lexeme
 * unchanged, while ast strips the lexeme's first and last characters, resolves escapes and wraps
 * the result in a string AST. The attribute definitions sit in static tables that every instance
 * shares, and initProductionAttributeDefinitions fills them, with errors getting an empty base.
 * reify rebuilds the node from a reflected AST after checking its type, child count and
 * annotations, and Factory builds it from positional arrays.
 */
package silver.reflect.concretesyntax;

import common.Reflection;

public final class Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_82_0 extends NAST_c {
	/**
	 * The only child is at position 0, and getChild, childASTs[0] in reify and children[0] in
	 * Factory all rely on that.
	 */
	public static final int i_s = 0;
	public static final Class<?>[] childTypes = {TString_t.class	};
	public static final int num_local_attrs = Init.count_local__ON__silver_reflect_concretesyntax_p_silver_reflect_concretesyntax_ConcreteSyntax_sv_82_0;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[num_inh_attrs];
	public static final common.Lazy[] synthesizedAttributes = new common.Lazy[num_syn_attrs];
	/**
	 * There is a single row for the one child, and it is not assigned here.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[1][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
private Object child_s;
public Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_82_0(final Object c_s, final Object a_core_location) {
	super(a_core_location);
	this.child_s = c_s;
}
public static Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_82_0 rtConstruct(final core.NOriginInfo origin, final Object c_s, final Object a_core_location) {
	return new Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_82_0(c_s, a_core_location);
}
public final TString_t getChild_s() {
	// demand forces the stored value and the field keeps the result, so later calls skip the
	// forcing; the cast throws ClassCastException for a value that is not a TString_t.
	return (TString_t) ((this.child_s = common.Util.demand(this.child_s)));
}
@Override
public Object getChild(final int index) {
	switch(index) {
			case i_s: return this.getChild_s();
	// Any index other than 0 yields null.
	default: return null;
	}
}
@Override
public Object getChildLazy(final int index) {
	switch(index) {
			// The field is returned unforced, so the caller may get a thunk.
			case i_s: return this.child_s;
	default: return null;
	}
}
@Override
public final int getNumberOfChildren() {
	return 1;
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
	// This production never forwards, and evalForward throws if it is asked to anyway.
	return false;
}
@Override
public common.Node evalForward(final common.DecoratedNode context) {
	throw new common.exceptions.SilverInternalError("Production silver:reflect:concretesyntax:p_silver_reflect_concretesyntax_ConcreteSyntax_sv_82_0 erroneously claimed to forward");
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
	return "silver:reflect:concretesyntax:p_silver_reflect_concretesyntax_ConcreteSyntax_sv_82_0";
}
@Override
public final common.TypeRep getType() {
	try {
// Forces the token and requires its runtime type to unify with String_t; a failure is rewrapped
// with the child name s.
if (!common.TypeRep.unify(new common.BaseTypeRep("silver:reflect:concretesyntax:String_t"), Reflection.getType(this.getChild_s()))) {
	throw new common.exceptions.SilverInternalError("Unification failed.");
}
	} catch (common.exceptions.SilverException ex) {
		throw new common.exceptions.TraceException("While constructing type of child 's' of production 'silver:reflect:concretesyntax:p_silver_reflect_concretesyntax_ConcreteSyntax_sv_82_0'", ex);
	}
	return new common.BaseTypeRep("silver:reflect:concretesyntax:AST_c");
}
static void initProductionAttributeDefinitions() {
	{
		(synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_reflect_concretesyntax_AST_c]) = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				common.OriginContext originCtx = context.originCtx;
				// unparse returns the lexeme exactly as stored, including its first and last
				// characters.
				return (((TString_t)context.childAsIs(i_s)).lexeme);
			}
		}
		;
	}
	{
		(synthesizedAttributes[Init.silver_langutil_ast__ON__silver_reflect_concretesyntax_AST_c]) = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				common.OriginContext originCtx = context.originCtx;
				// drop the surrounding quotes of the lexeme, then unescape the contents
				return new core.reflect.PstringAST((new common.OriginContext(context.undecorate(), null)).makeNewConstructionOrigin(true) , new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
					return core.PunescapeString.invoke(new common.OriginContext(context.undecorate(), null), new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
					// For a lexeme of length 4, such as "hi" with its quotes, the end index is 3,
					// so positions 1 and 2 remain, giving hi, which is then unescaped; each step
					// is a thunk and runs only when the string AST's value is demanded.
					return core.Psubstring.invoke(new common.OriginContext(context.undecorate(), null), 1, new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
					return ((TString_t)context.childAsIs(i_s)).lexeme.length() - 1;
				}
}), (((TString_t)context.childAsIs(i_s)).lexeme));
				}
}));
				}
}));
			}
		}
		;
	}
	{
		// The CAerrors object is created only if the slot is still empty, and then an empty list
		// is set as the base of whatever collection occupies it.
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
public static Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_82_0 reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
	// This length check runs only when assertions are enabled.
	assert(annotationNames.length == annotationASTs.length);
	int ia_core_location = 0;
	common.TypeRep givenType = new common.BaseTypeRep("silver:reflect:concretesyntax:AST_c");
	// A requested type that cannot unify with AST_c fails here, before the child is touched.
	if (!common.TypeRep.unify(resultType, givenType)) {
		throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() 
		+ ", but found " + givenType.toString() + 
		" production silver:reflect:concretesyntax:p_silver_reflect_concretesyntax_ConcreteSyntax_sv_82_0 AST.");
	}
	// Exactly one child AST is allowed; with two, the message ends "expected 1 child(ren), but got
	// 2.".
	if (childASTs.length != 1) {
		throw new common.exceptions.SilverError("Production silver:reflect:concretesyntax:p_silver_reflect_concretesyntax_ConcreteSyntax_sv_82_0 expected 1 child(ren), but got " + childASTs.length + ".");
	}
	final String[] expectedAnnotationNames = { "core:location"};
	// The names must equal {"core:location"} exactly, which guarantees that index 0 holds the
	// location AST.
	if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
		throw new common.exceptions.SilverError("Production silver:reflect:concretesyntax:p_silver_reflect_concretesyntax_ConcreteSyntax_sv_82_0 expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
	}
	Object c_s = null;
	try {
		// A failure while reifying the token as String_t is rewrapped with the name s, the count 1
		// and position 0.
		c_s = Reflection.reify(rules, new common.BaseTypeRep("silver:reflect:concretesyntax:String_t"), childASTs[0]);
	} catch (common.exceptions.SilverException ex) {
		throw new common.exceptions.ChildReifyTraceException("silver:reflect:concretesyntax:p_silver_reflect_concretesyntax_ConcreteSyntax_sv_82_0", "s", 1, 0, ex);
	}
	Object a_core_location = null;
	try {
		// The location is reified last, as a core:Location, and a failure names the annotation.
		a_core_location = Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[ia_core_location]);
	} catch (common.exceptions.SilverException ex) {
		throw new common.exceptions.AnnotationReifyTraceException("silver:reflect:concretesyntax:p_silver_reflect_concretesyntax_ConcreteSyntax_sv_82_0", "core:location", ex);
	}
	return new Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_82_0(c_s, a_core_location);
}
public static final common.NodeFactory<NAST_c> factory = new Factory();

public static final class Factory extends common.NodeFactory<NAST_c> {
	@Override
	public final NAST_c invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
		// Uses children[0] as the token and annotations[0] as the location; empty arrays throw
		// ArrayIndexOutOfBoundsException.
		return new Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_82_0(children[0], annotations[0]);
	}
	@Override
	public final common.FunctionTypeRep getType() {
		// The signature gives AST_c as the result, one String_t child and one core:location
		// annotation of type core:Location.
		return new common.FunctionTypeRep(new common.BaseTypeRep("silver:reflect:concretesyntax:AST_c"), new common.TypeRep[] {new common.BaseTypeRep("silver:reflect:concretesyntax:String_t")}, new String[] {"core:location"}, new common.TypeRep[] {new common.BaseTypeRep("core:Location")});
	}
	public final String toString() {
		return "silver:reflect:concretesyntax:p_silver_reflect_concretesyntax_ConcreteSyntax_sv_82_0";
	}
}
}
