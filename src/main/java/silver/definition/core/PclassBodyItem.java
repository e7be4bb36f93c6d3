/*
 * Represents a class body item of the form name :: type ; as a node whose four children are stored
 * possibly unevaluated and forced on first access. Attribute equations are not per instance:
 * initProductionAttributeDefinitions fills static Lazy tables once, and getSynthesized, getLocal
 * and the inherited-attribute getters index those shared tables when a decorated node asks for a
 * value. The equations compute the unparse text, a grammar-qualified name local, the bound type
 * variables, the class member list, a contribution to defs, and errors that include a
 * duplicate-binding check. reify rebuilds a node from an AST after checking its type, child count
 * and annotation names, while Factory builds one directly from argument arrays.
 */
package silver.definition.core;

import common.BaseTypeRep;
import common.CollectionAttribute;
import common.ConsCell;
import common.DecoratedNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.Node;
import common.NodeFactory;
import common.OriginContext;
import common.Reflection;
import common.StringCatter;
import common.TypeRep;
import common.Util;
import common.exceptions.AnnotationReifyTraceException;
import common.exceptions.ChildReifyTraceException;
import common.exceptions.SilverError;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;
import common.exceptions.TraceException;

import core.NOriginInfo;
import core.Pcons;
import core.PlistLength;
import core.Ppair;
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.env.CAdefs;
import silver.definition.env.PclassMemberDef;
import silver.definition.env.PgetValueDclAll;
import silver.definition.type.NContext;
import silver.definition.type.NType;
import silver.definition.type.syntax.NTypeExpr;
import silver.langutil.CAerrors;
import silver.langutil.Perr;

public final class PclassBodyItem extends NClassBodyItem {
/**
 * Child positions shared by getChild, getChildLazy, childInheritedAttributes and childTypes; _G_2
 * is the ColonColon_t token and _G_0 the Semi_t token.
 */
public static final int i_id = 0;
public static final int i__G_2 = 1;
public static final int i_ty = 2;
public static final int i__G_0 = 3;
public static final Class<?>[] childTypes = {NName.class, TColonColon_t.class, NTypeExpr.class, TSemi_t.class};
/**
 * Each child field holds either a value or an unevaluated thunk; the typed getters overwrite it
 * with the forced value.
 */
private Object child_id;
private Object child_colonColon;
private Object child_ty;
private Object child_semi;
/**
 * Children may be passed unevaluated; a_coreLocation is handed to the superclass as the location
 * annotation.
 */
public PclassBodyItem(final Object c_id, final Object c_colonColon, final Object c_ty, final Object c_semi, final Object a_coreLocation) {
	super(a_coreLocation);
	this.child_id = c_id;
	this.child_colonColon = c_colonColon;
	this.child_ty = c_ty;
	this.child_semi = c_semi;
}
/**
 * origin is not used; the node is built exactly as the constructor builds it.
 */
public static PclassBodyItem rtConstruct(final NOriginInfo origin, final Object c_id, final Object c_colonColon, final Object c_ty, final Object c_semi, final Object a_coreLocation) {
	return new PclassBodyItem(c_id, c_colonColon, c_ty, c_semi, a_coreLocation);
}
public final NName getChild_id() {
	// Util.demand forces a thunk and the result is stored back, so later calls do no evaluation; a
	// forced value of the wrong class makes the cast throw ClassCastException.
	return (NName)(this.child_id = Util.demand(this.child_id));
}
public final TColonColon_t getChild__G_2() {
	return (TColonColon_t)(this.child_colonColon = Util.demand(this.child_colonColon));
}
public final NTypeExpr getChild_ty() {
	return (NTypeExpr)(this.child_ty = Util.demand(this.child_ty));
}
public final TSemi_t getChild__G_0() {
	return (TSemi_t)(this.child_semi = Util.demand(this.child_semi));
}
/**
 * Returns forced children; an index outside 0..3 yields null rather than an exception.
 */
@Override
public Object getChild(final int index) {
	switch(index) {
	case i_id:
		return this.getChild_id();
	case i__G_2:
		return this.getChild__G_2();
	case i_ty:
		return this.getChild_ty();
	case i__G_0:
		return this.getChild__G_0();
	default:
		return null;
	}
}
/**
 * Returns the stored field without forcing it, so the caller may receive a thunk.
 */
@Override
public Object getChildLazy(final int index) {
	switch(index) {
	case i_id:
		return this.child_id;
	case i__G_2:
		return this.child_colonColon;
	case i_ty:
		return this.child_ty;
	case i__G_0:
		return this.child_semi;
	default:
		return null;
	}
}
@Override
public final int getNumberOfChildren() {
	return 4;
}
/**
 * The table is static, so every instance of this production shares the same equations; an index
 * beyond num_syn_attrs throws ArrayIndexOutOfBoundsException.
 */
@Override
public Lazy getSynthesized(final int index) {
	return synthesizedAttributes[index];
}
public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_classBodyItem;
public static final String[] occurs_local = new String[num_local_attrs];
// forward decl stuff
public static final Lazy[] forwardInheritedAttributes = new Lazy[NClassBodyItem.num_inh_attrs];
public static final Lazy[] synthesizedAttributes = new Lazy[NClassBodyItem.num_syn_attrs];
/**
 * Only id and ty get inherited-attribute tables; the token slots at 1 and 3 stay null, so
 * getChildInheritedAttributes returns null for them.
 */
public static final Lazy[][] childInheritedAttributes = new Lazy[4][];
static {
	childInheritedAttributes[i_id] = new Lazy[NName.num_inh_attrs];
	childInheritedAttributes[i_ty] = new Lazy[NTypeExpr.num_inh_attrs];
}
public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
@Override
public Lazy[] getLocalInheritedAttributes(final int key) {
	return localInheritedAttributes[key];
}
@Override
public Lazy[] getChildInheritedAttributes(final int key) {
	return childInheritedAttributes[key];
}
/**
 * No forwarding, so evalForward must never be reached; calling it throws an internal error.
 */
@Override
public boolean hasForward() {
	return false;
}
public Node evalForward(final DecoratedNode context) {
	throw new SilverInternalError("Production silver:definition:core:classBodyItem erroneously claimed to forward");
}
@Override
public Lazy getForwardInheritedAttributes(final int index) {
	return forwardInheritedAttributes[index];
}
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
public String getName() {
	return "silver:definition:core:classBodyItem";
}
/**
 * Forces all four children in order id, ::, ty, ; and unifies each runtime type with its declared
 * type; a failed unification raises SilverInternalError, which the catch wraps in a TraceException
 * naming the child. The result is always the base type ClassBodyItem.
 */
public final TypeRep getType() {
	try {
	if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Name"), Reflection.getType(this.getChild_id()))) {
		throw new SilverInternalError("Unification failed.");
	}
	} catch(SilverException e) {
		throw new TraceException("While constructing type of child 'id' of production 'silver:definition:core:classBodyItem'", e);
	}
	try {
	if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:ColonColon_t"), Reflection.getType(this.getChild__G_2()))) {
		throw new SilverInternalError("Unification failed.");
	}
	} catch(SilverException e) {
		throw new TraceException("While constructing type of child '_G_2' of production 'silver:definition:core:classBodyItem'", e);
	}
	try {
	if(!TypeRep.unify(new BaseTypeRep("silver:definition:type:syntax:TypeExpr"), Reflection.getType(this.getChild_ty()))) {
		throw new SilverInternalError("Unification failed.");
	}
	} catch(SilverException e) {
		throw new TraceException("While constructing type of child 'ty' of production 'silver:definition:core:classBodyItem'", e);
	}
	try {
	if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Semi_t"), Reflection.getType(this.getChild__G_0()))) {
		throw new SilverInternalError("Unification failed.");
	}
	} catch(SilverException e) {
		throw new TraceException("While constructing type of child '_G_0' of production 'silver:definition:core:classBodyItem'", e);
	}
	return new BaseTypeRep("silver:definition:core:ClassBodyItem");
}
/**
 * Must run before any node of this production is decorated, since every equation lives only in the
 * static tables it fills. For the defs and errors collections the null check reuses an already
 * existing collection object, so setBase and addPiece act on that same instance instead of
 * replacing it.
 */
static void initProductionAttributeDefinitions() {
	// unparse: a name whose name attribute is "foo" and a type that unparses to "Integer" give
	// "foo :: Integer;".
	synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_core_ClassBodyItem] = new Lazy() {
public final Object eval(final DecoratedNode context) {
final OriginContext originCtx = context.originCtx;
return new StringCatter((StringCatter)(context.childDecorated(i_id).synthesized(Init.silver_definition_core_name__ON__silver_definition_core_Name)), new StringCatter(new StringCatter(" :: "), new StringCatter((StringCatter)(context.childDecorated(i_ty).synthesized(silver.definition.type.syntax.Init.silver_langutil_unparse__ON__silver_definition_type_syntax_TypeExpr)), new StringCatter(";"))));
}};
// fName joins the inherited grammarName and the child's name with a colon, e.g. grammar "g" and
// name "foo" give "g:foo".
localAttributes[Init.fName__ON__silver_definition_core_classBodyItem] = new Lazy() {
public final Object eval(final DecoratedNode context) {
final OriginContext originCtx = context.originCtx;
return new StringCatter((StringCatter)(context.inherited(Init.silver_definition_core_grammarName__ON__silver_definition_core_ClassBodyItem)), new StringCatter(new StringCatter(":"), (StringCatter)(context.childDecorated(i_id).synthesized(Init.silver_definition_core_name__ON__silver_definition_core_Name))));
}};
// boundVars is the union of the free type variables of the inherited class head context and of
// ty's typerep; both are decorated with no inherited attributes and wrapped in thunks, so neither
// list is built until the union demands it.
localAttributes[Init.boundVars__ON__silver_definition_core_classBodyItem] = new Lazy() {
public final Object eval(final DecoratedNode context) {
final OriginContext originCtx = context.originCtx;
return silver.definition.type.PsetUnionTyVars.invoke(new OriginContext(context.undecorate(), null), new common.Thunk(new common.Thunk.Evaluable() {
public final Object eval()
{
return (ConsCell)(((NContext)(context.inherited(Init.silver_definition_core_classHead__ON__silver_definition_core_ClassBodyItem))).decorate(context, (Lazy[])null).synthesized(silver.definition.type.Init.silver_definition_type_freeVariables__ON__silver_definition_type_Context));
}}), new common.Thunk(new common.Thunk.Evaluable() {
public final Object eval()
{
return (ConsCell)(((NType)(context.childDecorated(i_ty).synthesized(silver.definition.type.syntax.Init.silver_definition_type_typerep__ON__silver_definition_type_syntax_TypeExpr))).decorate(context, (Lazy[])null).synthesized(silver.definition.type.Init.silver_definition_type_freeVariables__ON__silver_definition_type_Type));
}}));
}};
	// classMembers is a one-element list holding pair(fName, pair(typerep, false)); fName and the
	// typerep are passed lazily and evaluated only if the pair is inspected.
	synthesizedAttributes[Init.silver_definition_env_classMembers__ON__silver_definition_core_ClassBodyItem] = new Lazy() {
public final Object eval(final DecoratedNode context) {
final OriginContext originCtx = context.originCtx;
return Pcons.invoke(new OriginContext(context.undecorate(), null), new common.Thunk(new common.Thunk.Evaluable() {
public final Object eval()
{
return new Ppair(context.localAsIsLazy(Init.fName__ON__silver_definition_core_classBodyItem), new common.Thunk(new common.Thunk.Evaluable() {
public final Object eval()
{
return new Ppair(context.childDecoratedSynthesizedLazy(i_ty, silver.definition.type.syntax.Init.silver_definition_type_typerep__ON__silver_definition_type_syntax_TypeExpr), false);
}}));
}}), ConsCell.nil);
}};
		// defs starts from an empty base; this production adds one piece, a single classMemberDef
		// built from grammarName, the node's location, fName, boundVars, the class head and ty's
		// typerep.
		if(synthesizedAttributes[Init.silver_definition_env_defs__ON__silver_definition_core_ClassBodyItem] == null)
			synthesizedAttributes[Init.silver_definition_env_defs__ON__silver_definition_core_ClassBodyItem] = new CAdefs(Init.silver_definition_env_defs__ON__silver_definition_core_ClassBodyItem);
		((CollectionAttribute)synthesizedAttributes[Init.silver_definition_env_defs__ON__silver_definition_core_ClassBodyItem]).setBase(new Lazy() {
			public final Object eval(final DecoratedNode context) {
				return common.ConsCell.nil;
			}
		});
		((CollectionAttribute)synthesizedAttributes[Init.silver_definition_env_defs__ON__silver_definition_core_ClassBodyItem]).addPiece(new Lazy() {
public final Object eval(final DecoratedNode context) {
final OriginContext originCtx = context.originCtx;
return Pcons.invoke(new OriginContext(context.undecorate(), null), new common.Thunk(new common.Thunk.Evaluable() {
public final Object eval()
{
return PclassMemberDef.invoke(new OriginContext(context.undecorate(), null), context.contextInheritedLazy(Init.silver_definition_core_grammarName__ON__silver_definition_core_ClassBodyItem), new common.Thunk(new common.Thunk.Evaluable() {
public final Object eval()
{
// The location is read from this node's own annotation after undecorating the context.
return ((NClassBodyItem)(context.undecorate())).getAnno_core_location();
}}), context.localAsIsLazy(Init.fName__ON__silver_definition_core_classBodyItem), context.localAsIsLazy(Init.boundVars__ON__silver_definition_core_classBodyItem), context.contextInheritedLazy(Init.silver_definition_core_classHead__ON__silver_definition_core_ClassBodyItem), context.childDecoratedSynthesizedLazy(i_ty, silver.definition.type.syntax.Init.silver_definition_type_typerep__ON__silver_definition_type_syntax_TypeExpr));
}}), ConsCell.nil);
}});
		// The errors base is whatever errors the type child reports, so type errors always reach
		// this node.
		if(synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_ClassBodyItem] == null)
			synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_ClassBodyItem] = new CAerrors(Init.silver_langutil_errors__ON__silver_definition_core_ClassBodyItem);
		((CollectionAttribute)synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_ClassBodyItem]).setBase(new Lazy() {
			public final Object eval(final DecoratedNode context) {
				return (common.ConsCell) context.childDecorated(i_ty).synthesized(silver.definition.type.syntax.Init.silver_langutil_errors__ON__silver_definition_type_syntax_TypeExpr);
			}
		});
		((CollectionAttribute)synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_ClassBodyItem]).addPiece(new Lazy() {
// Duplicate check: counts every value declaration found in env under fName and reports one error
// at the id child's location when the count exceeds 1. For example a count of 1 gives nil, while a
// count of 2 for "g:foo" gives "Value 'g:foo' is already bound.".
public final Object eval(final DecoratedNode context) {
final OriginContext originCtx = context.originCtx;
return ((Integer.valueOf(1)).intValue()) < (PlistLength.invoke(new OriginContext(context.undecorate(), null), new common.Thunk(new common.Thunk.Evaluable() {
public final Object eval()
{
return PgetValueDclAll.invoke(new OriginContext(context.undecorate(), null), context.localAsIsLazy(Init.fName__ON__silver_definition_core_classBodyItem), context.contextInheritedLazy(Init.silver_definition_env_env__ON__silver_definition_core_ClassBodyItem));
}}))).intValue() ? Pcons.invoke(new OriginContext(context.undecorate(), null), new common.Thunk(new common.Thunk.Evaluable() {
public final Object eval()
{
return new Perr(new OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true), new common.Thunk(new common.Thunk.Evaluable() {
public final Object eval()
{
return ((NName)(context.childDecorated(i_id).undecorate())).getAnno_core_location();
}}), new common.Thunk(new common.Thunk.Evaluable() {
public final Object eval()
{
return new StringCatter(new StringCatter("Value '"), new StringCatter((StringCatter)(context.localAsIs(Init.fName__ON__silver_definition_core_classBodyItem)), new StringCatter("' is already bound.")));
}}));
}}), ConsCell.nil) : ConsCell.nil;
}});
}
/**
 * Rebuilds the node from an AST: the result type, child count and annotation names are checked
 * before any child is reified, so a mismatch fails with a SilverError and nothing is built.
 */
public static PclassBodyItem reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
assert(annotationNames.length == annotationASTs.length);
// core:location is the only expected annotation, so it sits at index 0 of annotationASTs.
final int i_coreLocation = 0;
final TypeRep givenType = new BaseTypeRep("silver:definition:core:ClassBodyItem");
// unify may bind type variables in resultType, so a variable result type is accepted and refined
// to ClassBodyItem.
if(!TypeRep.unify(resultType, givenType)) {
throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:core:classBodyItem AST.");
}
if(childASTs.length != 4) {
throw new SilverError("Production silver:definition:core:classBodyItem expected 4 child(ren), but got " + childASTs.length + ".");
}
final String[] expectedAnnotationNames = {"core:location"};
// The names must equal {"core:location"} exactly; a missing, extra or differently named annotation
// fails the comparison.
if(!Arrays.equals(annotationNames, expectedAnnotationNames)) {
throw new SilverError("Production silver:definition:core:classBodyItem expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
}
Object c_id = null;
Object c_colonColon = null;
Object c_ty = null;
Object c_semi = null;
Object a_coreLocation = null;
// Each child is reified with its declared type; a failure is rethrown together with the child's
// name, the child count 4 and its position.
try {
	c_id = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Name"), childASTs[0]);
} catch(SilverException e) {
	throw new ChildReifyTraceException("silver:definition:core:classBodyItem", "id", 4, 0, e);
}
try {
	c_colonColon = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:ColonColon_t"), childASTs[1]);
} catch(SilverException e) {
	throw new ChildReifyTraceException("silver:definition:core:classBodyItem", "_G_2", 4, 1, e);
}
try {
	c_ty = Reflection.reify(rules, new BaseTypeRep("silver:definition:type:syntax:TypeExpr"), childASTs[2]);
} catch(SilverException e) {
	throw new ChildReifyTraceException("silver:definition:core:classBodyItem", "ty", 4, 2, e);
}
try {
	c_semi = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Semi_t"), childASTs[3]);
} catch(SilverException e) {
	throw new ChildReifyTraceException("silver:definition:core:classBodyItem", "_G_0", 4, 3, e);
}
try {
	a_coreLocation = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[i_coreLocation]);
} catch(SilverException e) {
	throw new AnnotationReifyTraceException("silver:definition:core:classBodyItem", "core:location", e);
}
// Unlike construction through the parser path, all children here are already reified values rather
// than thunks.
return new PclassBodyItem(c_id, c_colonColon, c_ty, c_semi, a_coreLocation);
}
/**
 * Shared factory that builds nodes of this production from generic child and annotation arrays.
 */
public static final NodeFactory<NClassBodyItem> factory = new Factory();
public static final class Factory extends NodeFactory<NClassBodyItem> {
	
	/**
	 * Expects children to hold the four children in index order and annotations to hold the
	 * location at 0; originCtx is not used.
	 */
	public final NClassBodyItem invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
		return new PclassBodyItem(children[0], children[1], children[2], children[3], annotations[0]);
	}
	
	/**
	 * Describes the production as a function from Name, ColonColon_t, TypeExpr and Semi_t to
	 * ClassBodyItem, with one core:location annotation of type Location.
	 */
	public final FunctionTypeRep getType() {
		return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:ClassBodyItem"), new TypeRep[] {new BaseTypeRep("silver:definition:core:Name"), new BaseTypeRep("silver:definition:core:ColonColon_t"), new BaseTypeRep("silver:definition:type:syntax:TypeExpr"), new BaseTypeRep("silver:definition:core:Semi_t")}, new String[] {"core:location"}, new TypeRep[] {new BaseTypeRep("core:Location")});
	}
	
	public final String toString() { return "silver:definition:core:classBodyItem"; }
}}
