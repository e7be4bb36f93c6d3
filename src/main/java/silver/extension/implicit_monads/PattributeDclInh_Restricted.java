/*
 * Represents one parsed `restricted inherited attribute Name<...> :: Type;` declaration as an
 * AGDcl node whose eight children are stored lazily and forced on first access. All attribute
 * equations live in static tables that every instance shares: `initProductionAttributeDefinitions`
 * fills them once, and decorated nodes later read them through `getSynthesized`,
 * `getChildInheritedAttributes`, `getLocal` and the related getters. The node forwards through its
 * local `fwd`, which wraps a `restrictedInhDef` built from the full name, the free type variables
 * of the bracketed list and the typerep of the type expression. The static arrays are sized from
 * `Init` counts when the class loads, so those counts must be set before then. `reify` and
 * `Factory` are two further ways to build an instance besides the constructor.
 */
package silver.extension.implicit_monads;

import common.ConsCell;
import common.DecoratedNode;
import common.FunctionTypeRep;
import common.Node;
import common.NodeFactory;
import common.OriginContext;
import common.Reflection;
import common.StringCatter;
import common.TypeRep;

import core.NOriginInfo;
import core.reflect.NAST;

import silver.definition.core.NAGDcl;
import silver.definition.core.NName;
import silver.definition.core.TAttribute_kwd;
import silver.definition.core.TColonColon_t;
import silver.definition.core.TInherited_kwd;
import silver.definition.core.TSemi_t;
import silver.definition.type.syntax.NBracketedOptTypeExprs;
import silver.definition.type.syntax.NTypeExpr;

public final class PattributeDclInh_Restricted extends silver.definition.core.NAGDcl {

	/**
	 * Child positions 0 to 7 follow source order (keyword, keyword, keyword, Name,
	 * BracketedOptTypeExprs, `::`, TypeExpr, `;`). `getChild`, `getChildLazy`, `childTypes`,
	 * `getType` and `reify` all rely on this same order.
	 */
	public static final int i__G_7 = 0;
	public static final int i__G_6 = 1;
	public static final int i__G_5 = 2;
	public static final int i_a = 3;
	public static final int i_tl = 4;
	public static final int i__G_2 = 5;
	public static final int i_te = 6;
	public static final int i__G_0 = 7;
	/**
	 * Holds the expected class for each child index, listed in the same order as the index
	 * constants above.
	 */
	public static final Class<?>[] childTypes = new Class<?>[] { silver.extension.implicit_monads.TRestricted_kwd.class, silver.definition.core.TInherited_kwd.class, silver.definition.core.TAttribute_kwd.class, silver.definition.core.NName.class, silver.definition.type.syntax.NBracketedOptTypeExprs.class, silver.definition.core.TColonColon_t.class, silver.definition.type.syntax.NTypeExpr.class, silver.definition.core.TSemi_t.class };
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_implicit_monads_attributeDclInh_Restricted;
	/**
	 * `getNameOfLocalAttr` reads this array by local index; it has one slot per local counted in
	 * `Init`.
	 */
	public static final String[] occurs_local = new String[num_local_attrs];
	/**
	 * These tables are static, so every instance of the production shares one set of equations. A
	 * decorated node looks equations up here by attribute index instead of storing them per node.
	 */
	public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[num_inh_attrs];
	public static final common.Lazy[] synthesizedAttributes = new common.Lazy[num_syn_attrs];
	/**
	 * There is one slot per child. Only indexes 3, 4 and 6 get arrays below, so
	 * `getChildInheritedAttributes` returns null for the five terminal children.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[8][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	static {
		// Each array is sized by the child's nonterminal inherited-attribute count, so any index
		// taken from that nonterminal's `Init` fits.
		childInheritedAttributes[i_a] = new common.Lazy[silver.definition.core.NName.num_inh_attrs];
		childInheritedAttributes[i_tl] = new common.Lazy[silver.definition.type.syntax.NBracketedOptTypeExprs.num_inh_attrs];
		childInheritedAttributes[i_te] = new common.Lazy[silver.definition.type.syntax.NTypeExpr.num_inh_attrs];
	}

	/**
	 * Each field holds either an unevaluated thunk or the value already computed; the typed
	 * getters below replace the thunk with its result.
	 */
	private Object child_restricted;
	private Object child_inherited;
	private Object child_attribute;
	private Object child_a;
	private Object child_tl;
	private Object child_colonColon;
	private Object child_te;
	private Object child_semi;

/**
 * Stores the children without evaluating them and passes the location annotation to `NAGDcl`.
 */
public PattributeDclInh_Restricted(final Object c_restricted, final Object c_inherited, final Object c_attribute, final Object c_a, final Object c_tl, final Object c_colonColon, final Object c_te, final Object c_semi, final Object coreLocation) {
	super(coreLocation);
	this.child_restricted = c_restricted;
	this.child_inherited = c_inherited;
	this.child_attribute = c_attribute;
	this.child_a = c_a;
	this.child_tl = c_tl;
	this.child_colonColon = c_colonColon;
	this.child_te = c_te;
	this.child_semi = c_semi;
}
/**
 * The origin argument is not used, so this builds exactly the same node as the constructor.
 */
public static PattributeDclInh_Restricted rtConstruct(final NOriginInfo origin, final Object c_restricted, final Object c_inherited, final Object c_attribute, final Object c_a, final Object c_tl, final Object c_colonColon, final Object c_te, final Object c_semi, final Object coreLocation) {
	return new PattributeDclInh_Restricted(c_restricted, c_inherited, c_attribute, c_a, c_tl, c_colonColon, c_te, c_semi, coreLocation);
}
public final TRestricted_kwd getChild__G_7() {
	// `demand` forces the stored object and writes the result back, so later calls return the
	// cached child without re-evaluating. The cast throws `ClassCastException` if the forced value
	// is not the expected type.
	return (TRestricted_kwd)(child_restricted = common.Util.demand(child_restricted));
}
public final TInherited_kwd getChild__G_6() {
	return (TInherited_kwd)(child_inherited = common.Util.demand(child_inherited));
}
public final TAttribute_kwd getChild__G_5() {
	return (TAttribute_kwd)(child_attribute = common.Util.demand(child_attribute));
}
public final NName getChild_a() {
	return (NName)(child_a = common.Util.demand(child_a));
}
public final NBracketedOptTypeExprs getChild_tl() {
	return (NBracketedOptTypeExprs)(child_tl = common.Util.demand(child_tl));
}
public final TColonColon_t getChild__G_2() {
	return (TColonColon_t)(child_colonColon = common.Util.demand(child_colonColon));
}
public final NTypeExpr getChild_te() {
	return (NTypeExpr)(child_te = common.Util.demand(child_te));
}
public final TSemi_t getChild__G_0() {
	return (TSemi_t)(child_semi = common.Util.demand(child_semi));
}
/**
 * Forces and returns the child at the index. Any index outside 0 to 7 returns null rather than
 * throwing.
 */
public Object getChild(final int index) {
	switch(index) {
		case i__G_7:
			return this.getChild__G_7();
		case i__G_6:
			return this.getChild__G_6();
		case i__G_5:
			return this.getChild__G_5();
		case i_a:
			return this.getChild_a();
		case i_tl:
			return this.getChild_tl();
		case i__G_2:
			return this.getChild__G_2();
		case i_te:
			return this.getChild_te();
		case i__G_0:
			return this.getChild__G_0();
		default:
			return null; 
	}
}
/**
 * Returns whatever is currently stored for the child, thunk or value, without forcing it. Unknown
 * indexes return null.
 */
public Object getChildLazy(final int index) {
	switch(index) {
		case i__G_7:
			return this.child_restricted;
		case i__G_6:
			return this.child_inherited;
		case i__G_5:
			return this.child_attribute;
		case i_a:
			return this.child_a;
		case i_tl:
			return this.child_tl;
		case i__G_2:
			return this.child_colonColon;
		case i_te:
			return this.child_te;
		case i__G_0:
			return this.child_semi;
		default:
			return null; 
	}
}
@Override
public final int getNumberOfChildren() {
	return 8;
}
/**
 * The result is null for any synthesized attribute that has no equation in the shared table.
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
@Override
public boolean hasForward() {
	return true;
}
public Node evalForward(final DecoratedNode context) {
	// Decorates the local `fwd` through the context, then undecorates it to hand back the bare
	// `defsAGDcl` node built in `initProductionAttributeDefinitions`.
	return ((NAGDcl)context.localDecorated(Init.fwd__ON__silver_extension_implicit_monads_attributeDclInh_Restricted).undecorate());
}
public common.Lazy getForwardInheritedAttributes(final int index) {
	return forwardInheritedAttributes[index];
}
public common.Lazy getLocal(final int key) {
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
	return "silver:extension:implicit_monads:attributeDclInh_Restricted";
}
@Override
public final TypeRep getType() {
	// Forces each child in index order and checks that its runtime type unifies with the declared
	// nonterminal or terminal type. The first mismatch is reported as a `TraceException` that
	// names the offending child.
	try {
		if(!TypeRep.unify(new common.BaseTypeRep("silver:extension:implicit_monads:Restricted_kwd"), common.Reflection.getType(this.getChild__G_7()))) {
			throw new common.exceptions.SilverInternalError("Unification failed.");
		}
	} catch(common.exceptions.SilverException e) {
		throw new common.exceptions.TraceException("While constructing type of child '_G_7' of production 'silver:extension:implicit_monads:attributeDclInh_Restricted'", e);
	}
	try {
		if(!TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Inherited_kwd"), common.Reflection.getType(this.getChild__G_6()))) {
			throw new common.exceptions.SilverInternalError("Unification failed.");
		}
	} catch(common.exceptions.SilverException e) {
		throw new common.exceptions.TraceException("While constructing type of child '_G_6' of production 'silver:extension:implicit_monads:attributeDclInh_Restricted'", e);
	}
	try {
		if(!TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Attribute_kwd"), common.Reflection.getType(this.getChild__G_5()))) {
			throw new common.exceptions.SilverInternalError("Unification failed.");
		}
	} catch(common.exceptions.SilverException e) {
		throw new common.exceptions.TraceException("While constructing type of child '_G_5' of production 'silver:extension:implicit_monads:attributeDclInh_Restricted'", e);
	}
	try {
		if(!TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Name"), common.Reflection.getType(this.getChild_a()))) {
			throw new common.exceptions.SilverInternalError("Unification failed.");
		}
	} catch(common.exceptions.SilverException e) {
		throw new common.exceptions.TraceException("While constructing type of child 'a' of production 'silver:extension:implicit_monads:attributeDclInh_Restricted'", e);
	}
	try {
		if(!TypeRep.unify(new common.BaseTypeRep("silver:definition:type:syntax:BracketedOptTypeExprs"), common.Reflection.getType(this.getChild_tl()))) {
			throw new common.exceptions.SilverInternalError("Unification failed.");
		}
	} catch(common.exceptions.SilverException e) {
		throw new common.exceptions.TraceException("While constructing type of child 'tl' of production 'silver:extension:implicit_monads:attributeDclInh_Restricted'", e);
	}
	try {
		if(!TypeRep.unify(new common.BaseTypeRep("silver:definition:core:ColonColon_t"), common.Reflection.getType(this.getChild__G_2()))) {
			throw new common.exceptions.SilverInternalError("Unification failed.");
		}
	} catch(common.exceptions.SilverException e) {
		throw new common.exceptions.TraceException("While constructing type of child '_G_2' of production 'silver:extension:implicit_monads:attributeDclInh_Restricted'", e);
	}
	try {
		if(!TypeRep.unify(new common.BaseTypeRep("silver:definition:type:syntax:TypeExpr"), common.Reflection.getType(this.getChild_te()))) {
			throw new common.exceptions.SilverInternalError("Unification failed.");
		}
	} catch(common.exceptions.SilverException e) {
		throw new common.exceptions.TraceException("While constructing type of child 'te' of production 'silver:extension:implicit_monads:attributeDclInh_Restricted'", e);
	}
	try {
		if(!TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Semi_t"), common.Reflection.getType(this.getChild__G_0()))) {
			throw new common.exceptions.SilverInternalError("Unification failed.");
		}
	} catch(common.exceptions.SilverException e) {
		throw new common.exceptions.TraceException("While constructing type of child '_G_0' of production 'silver:extension:implicit_monads:attributeDclInh_Restricted'", e);
	}
	// This is reached only when all eight children unify; the production's own type is always
	// AGDcl.
	return new common.BaseTypeRep("silver:definition:core:AGDcl");
}
/**
 * Must run once before any instance is evaluated, because every equation below is installed into
 * the static tables shared by all instances.
 */
static void initProductionAttributeDefinitions() {
	// Joins the fixed words with the children's unparse strings. For example, Name unparse "foo",
	// list unparse "<a>" and type unparse "Integer" give "restricted inherited attribute foo<a> ::
	// Integer;".
	synthesizedAttributes[silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_AGDcl] = new common.Lazy() { @Override public final Object eval(final DecoratedNode context) {
		final OriginContext originCtx = context.originCtx;
		return new StringCatter(new StringCatter("restricted inherited attribute "), new StringCatter((StringCatter)context.childDecorated(i_a).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Name), new StringCatter((StringCatter)context.childDecorated(i_tl).synthesized(silver.definition.type.syntax.Init.silver_langutil_unparse__ON__silver_definition_type_syntax_BracketedOptTypeExprs), new StringCatter(new StringCatter(" :: "), new StringCatter((StringCatter)context.childDecorated(i_te).synthesized(silver.definition.type.syntax.Init.silver_langutil_unparse__ON__silver_definition_type_syntax_TypeExpr), new StringCatter(";"))))));
	}};
	// The collection object is created only when the slot is empty, so a collection already
	// present keeps its pieces. Here it only receives an empty-list base, so this declaration
	// contributes no module names.
	if(synthesizedAttributes[silver.definition.core.Init.silver_definition_env_moduleNames__ON__silver_definition_core_AGDcl] == null) {
		synthesizedAttributes[silver.definition.core.Init.silver_definition_env_moduleNames__ON__silver_definition_core_AGDcl] = new silver.definition.env.CAmoduleNames(silver.definition.core.Init.silver_definition_env_moduleNames__ON__silver_definition_core_AGDcl);
	}
	((common.CollectionAttribute)synthesizedAttributes[silver.definition.core.Init.silver_definition_env_moduleNames__ON__silver_definition_core_AGDcl]).setBase(new common.Lazy() { @Override public final Object eval(final DecoratedNode context) {
		final OriginContext originCtx = context.originCtx;
		return ConsCell.nil;
	}});
	// The type-variable list receives this declaration's own incoming env as its starting env.
	childInheritedAttributes[i_tl][silver.definition.type.syntax.Init.silver_definition_type_syntax_initialEnv__ON__silver_definition_type_syntax_BracketedOptTypeExprs] = new common.Lazy() { @Override public final Object eval(final DecoratedNode context) {
		final OriginContext originCtx = context.originCtx;
		return (DecoratedNode)context.inherited(silver.definition.core.Init.silver_definition_env_env__ON__silver_definition_core_AGDcl);
	}};
	// The list's env is taken from its own `envBindingTyVars`. Lazy evaluation lets this
	// self-reference resolve as long as `envBindingTyVars` does not itself demand `env`.
	childInheritedAttributes[i_tl][silver.definition.type.syntax.Init.silver_definition_env_env__ON__silver_definition_type_syntax_BracketedOptTypeExprs] = new common.Lazy() { @Override public final Object eval(final DecoratedNode context) {
		final OriginContext originCtx = context.originCtx;
		return (DecoratedNode)context.childDecorated(i_tl).synthesized(silver.definition.type.syntax.Init.silver_definition_type_syntax_envBindingTyVars__ON__silver_definition_type_syntax_BracketedOptTypeExprs);
	}};
	// The type expression gets the same env, so type variables bound in the bracketed list are
	// visible when the type is resolved.
	childInheritedAttributes[i_te][silver.definition.type.syntax.Init.silver_definition_env_env__ON__silver_definition_type_syntax_TypeExpr] = new common.Lazy() { @Override public final Object eval(final DecoratedNode context) {
		final OriginContext originCtx = context.originCtx;
		return (DecoratedNode)context.childDecorated(i_tl).synthesized(silver.definition.type.syntax.Init.silver_definition_type_syntax_envBindingTyVars__ON__silver_definition_type_syntax_BracketedOptTypeExprs);
	}};
	// Sets the errors collection's base to the empty list; the pieces added below are appended to
	// it.
	if(synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] == null) {
		synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] = new silver.langutil.CAerrors(silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl);
	}
	((common.CollectionAttribute)synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl]).setBase(new common.Lazy() { @Override public final Object eval(final DecoratedNode context) {
		final OriginContext originCtx = context.originCtx;
		return ConsCell.nil;
	}});
	// This check repeats the one above. Because the slot is already filled, it only guarantees the
	// collection exists before `addPiece`.
	if(synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] == null) {
		synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] = new silver.langutil.CAerrors(silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl);
	}
	// reports an error when more than one declaration exists for the full attribute name
	((common.CollectionAttribute)synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl]).addPiece(new common.Lazy() { @Override public final Object eval(final DecoratedNode context) {
		final OriginContext originCtx = context.originCtx;
		// Counts the declarations in env that match the full name `fName`. For example, if two
		// declarations of "g:foo" are found, 2 > 1 gives a one-element list holding an error at
		// the Name's location. A count of 0 or 1 gives the empty list.
		return core.PlistLength.invoke(new OriginContext(context.undecorate(), null), new common.Thunk(new common.Thunk.Evaluable() { @Override public final Object eval() {
			return silver.definition.env.PgetAttrDclAll.invoke(new OriginContext(context.undecorate(), null), context.localAsIsLazy(Init.fName__ON__silver_extension_implicit_monads_attributeDclInh_Restricted), context.contextInheritedLazy(silver.definition.core.Init.silver_definition_env_env__ON__silver_definition_core_AGDcl));
		}})).intValue() > 1 ? core.Pcons.invoke(new OriginContext(context.undecorate(), null), new common.Thunk(new common.Thunk.Evaluable() { @Override public final Object eval() {
			return new silver.langutil.Perr(new OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true), new common.Thunk(new common.Thunk.Evaluable() { @Override public final Object eval() {
				return ((NName)context.childDecorated(i_a).undecorate()).getAnno_core_location();
			}}), new common.Thunk(new common.Thunk.Evaluable() { @Override public final Object eval() {
				// With `fName` "g:foo" the message reads "Attribute 'g:foo' is already bound."
				return new StringCatter(new StringCatter("Attribute '"), new StringCatter((StringCatter)context.localAsIs(Init.fName__ON__silver_extension_implicit_monads_attributeDclInh_Restricted), new StringCatter("' is already bound.")));
			}}));
		}}), ConsCell.nil) : ConsCell.nil;
	}});
	if(synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] == null) {
		synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] = new silver.langutil.CAerrors(silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl);
	}
	((common.CollectionAttribute)synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl]).addPiece(new common.Lazy() { @Override public final Object eval(final DecoratedNode context) {
		final OriginContext originCtx = context.originCtx;
		return (ConsCell)context.childDecorated(i_tl).synthesized(silver.definition.type.syntax.Init.silver_definition_type_syntax_errorsTyVars__ON__silver_definition_type_syntax_BracketedOptTypeExprs);
	}});
	// full name: grammar name, a colon, then the declared name
	localAttributes[Init.fName__ON__silver_extension_implicit_monads_attributeDclInh_Restricted] = new common.Lazy() { @Override public final Object eval(final DecoratedNode context) {
		final OriginContext originCtx = context.originCtx;
		// For example, grammar name "a:b" and declared name "foo" give "a:b:foo". The duplicate
		// check and the forward both use this local.
		return new StringCatter((StringCatter)context.inherited(silver.definition.core.Init.silver_definition_core_grammarName__ON__silver_definition_core_AGDcl), new StringCatter(new StringCatter(":"), (StringCatter)context.childDecorated(i_a).synthesized(silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_Name)));
	}};
	// forwards to a single-element defsAGDcl holding the restricted inherited attribute definition
	localAttributes[Init.fwd__ON__silver_extension_implicit_monads_attributeDclInh_Restricted] = new common.Lazy() { @Override public final Object eval(final DecoratedNode context) {
		final OriginContext originCtx = context.originCtx;
		// The list and the location are both thunks, so the forward tree is built without forcing
		// any child. It is a one-element list, made with `cons` onto `nil`, wrapped in `defsAGDcl`
		// and located at this node's location.
		return new silver.definition.core.PdefsAGDcl(new common.Thunk(new common.Thunk.Evaluable() { @Override public final Object eval() {
			return core.Pcons.invoke(new OriginContext(context.undecorate(), null), new common.Thunk(new common.Thunk.Evaluable() { @Override public final Object eval() {
				// Passes, in this order: the grammar name, the Name's location, the full name, the
				// list's free type variables and the TypeExpr's typerep. Each is passed lazily, so
				// nothing is computed until `restrictedInhDef` needs it.
				return silver.extension.implicit_monads.PrestrictedInhDef.invoke(new OriginContext(context.undecorate(), null), context.contextInheritedLazy(silver.definition.core.Init.silver_definition_core_grammarName__ON__silver_definition_core_AGDcl), new common.Thunk(new common.Thunk.Evaluable() { @Override public final Object eval() {
					return ((NName)context.childDecorated(i_a).undecorate()).getAnno_core_location();
				}}), context.localAsIsLazy(Init.fName__ON__silver_extension_implicit_monads_attributeDclInh_Restricted), context.childDecoratedSynthesizedLazy(i_tl, silver.definition.type.syntax.Init.silver_definition_type_freeVariables__ON__silver_definition_type_syntax_BracketedOptTypeExprs), context.childDecoratedSynthesizedLazy(i_te, silver.definition.type.syntax.Init.silver_definition_type_typerep__ON__silver_definition_type_syntax_TypeExpr));
			}}), ConsCell.nil);
		}}), new common.Thunk(new common.Thunk.Evaluable() { @Override public final Object eval() {
			return ((NAGDcl)context.undecorate()).getAnno_core_location();
		}}));
	}};
}
/**
 * Rebuilds a node from AST values. It first checks that the requested result type unifies with
 * AGDcl, that exactly 8 children are given, and that the annotation names equal exactly
 * {"core:location"}. `Arrays.equals` compares by order and length, so extra or missing annotations
 * are rejected.
 */
public static PattributeDclInh_Restricted reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
	// The assertion runs only when Java assertions are enabled; the annotation-name check below
	// still guards the `annotationASTs[0]` access.
	assert annotationNames.length == annotationASTs.length;
	int iaCoreLocation = 0;
	TypeRep givenType = new common.BaseTypeRep("silver:definition:core:AGDcl");
	if(!TypeRep.unify(resultType, givenType)) {
		throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:implicit_monads:attributeDclInh_Restricted AST.");
	}
	if(childASTs.length != 8) {
		throw new common.exceptions.SilverError("Production silver:extension:implicit_monads:attributeDclInh_Restricted expected 8 child(ren), but got " + childASTs.length + ".");
	}
	String[] expectedAnnotationNames = new String[] { "core:location" };
	if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
		throw new common.exceptions.SilverError("Production silver:extension:implicit_monads:attributeDclInh_Restricted expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
	}
	// Children are reified one at a time in index order against their expected types. The first
	// failure aborts with a `ChildReifyTraceException` carrying the child name, the total of 8 and
	// that child's index.
	Object c_restricted = null;
	try {
		c_restricted = Reflection.reify(rules, new common.BaseTypeRep("silver:extension:implicit_monads:Restricted_kwd"), childASTs[0]);
	} catch(common.exceptions.SilverException e) {
		throw new common.exceptions.ChildReifyTraceException("silver:extension:implicit_monads:attributeDclInh_Restricted", "_G_7", 8, 0, e);
	}
	Object c_inherited = null;
	try {
		c_inherited = Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Inherited_kwd"), childASTs[1]);
	} catch(common.exceptions.SilverException e) {
		throw new common.exceptions.ChildReifyTraceException("silver:extension:implicit_monads:attributeDclInh_Restricted", "_G_6", 8, 1, e);
	}
	Object c_attribute = null;
	try {
		c_attribute = Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Attribute_kwd"), childASTs[2]);
	} catch(common.exceptions.SilverException e) {
		throw new common.exceptions.ChildReifyTraceException("silver:extension:implicit_monads:attributeDclInh_Restricted", "_G_5", 8, 2, e);
	}
	Object c_a = null;
	try {
		c_a = Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Name"), childASTs[3]);
	} catch(common.exceptions.SilverException e) {
		throw new common.exceptions.ChildReifyTraceException("silver:extension:implicit_monads:attributeDclInh_Restricted", "a", 8, 3, e);
	}
	Object c_tl = null;
	try {
		c_tl = Reflection.reify(rules, new common.BaseTypeRep("silver:definition:type:syntax:BracketedOptTypeExprs"), childASTs[4]);
	} catch(common.exceptions.SilverException e) {
		throw new common.exceptions.ChildReifyTraceException("silver:extension:implicit_monads:attributeDclInh_Restricted", "tl", 8, 4, e);
	}
	Object c_colonColon = null;
	try {
		c_colonColon = Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:ColonColon_t"), childASTs[5]);
	} catch(common.exceptions.SilverException e) {
		throw new common.exceptions.ChildReifyTraceException("silver:extension:implicit_monads:attributeDclInh_Restricted", "_G_2", 8, 5, e);
	}
	Object c_te = null;
	try {
		c_te = Reflection.reify(rules, new common.BaseTypeRep("silver:definition:type:syntax:TypeExpr"), childASTs[6]);
	} catch(common.exceptions.SilverException e) {
		throw new common.exceptions.ChildReifyTraceException("silver:extension:implicit_monads:attributeDclInh_Restricted", "te", 8, 6, e);
	}
	Object c_semi = null;
	try {
		c_semi = Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Semi_t"), childASTs[7]);
	} catch(common.exceptions.SilverException e) {
		throw new common.exceptions.ChildReifyTraceException("silver:extension:implicit_monads:attributeDclInh_Restricted", "_G_0", 8, 7, e);
	}
	Object coreLocation = null;
	try {
		// Index 0 is valid because the earlier check allows exactly one annotation,
		// "core:location", which must be reified as a `core:Location`.
		coreLocation = Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
	} catch(common.exceptions.SilverException e) {
		throw new common.exceptions.AnnotationReifyTraceException("silver:extension:implicit_monads:attributeDclInh_Restricted", "core:location", e);
	}
	return new PattributeDclInh_Restricted(c_restricted, c_inherited, c_attribute, c_a, c_tl, c_colonColon, c_te, c_semi, coreLocation);
}
/**
 * Builds nodes from positional arrays: `children` in the index order above and `annotations[0]` as
 * the location.
 */
public static final class Factory extends common.NodeFactory<NAGDcl> {

	@Override
	public final NAGDcl invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
		// Array sizes are not checked here; a `children` array shorter than 8, or an empty
		// `annotations` array, throws `ArrayIndexOutOfBoundsException`.
		return new silver.extension.implicit_monads.PattributeDclInh_Restricted(children[0], children[1], children[2], children[3], children[4], children[5], children[6], children[7], annotations[0]);
	}
	@Override
	public final FunctionTypeRep getType() {
		// Parameter types are listed in the same order as the children, with one annotation,
		// "core:location", of type core:Location.
		return new FunctionTypeRep(new common.BaseTypeRep("silver:definition:core:AGDcl"), new TypeRep[] { new common.BaseTypeRep("silver:extension:implicit_monads:Restricted_kwd"), new common.BaseTypeRep("silver:definition:core:Inherited_kwd"), new common.BaseTypeRep("silver:definition:core:Attribute_kwd"), new common.BaseTypeRep("silver:definition:core:Name"), new common.BaseTypeRep("silver:definition:type:syntax:BracketedOptTypeExprs"), new common.BaseTypeRep("silver:definition:core:ColonColon_t"), new common.BaseTypeRep("silver:definition:type:syntax:TypeExpr"), new common.BaseTypeRep("silver:definition:core:Semi_t") }, new String[] { "core:location" }, new TypeRep[] { new common.BaseTypeRep("core:Location") });
	}
	@Override
	public final String toString() {
		// Returns the same production name as `getName`.
		return "silver:extension:implicit_monads:attributeDclInh_Restricted";
	}
}
/**
 * A single shared factory instance, held in a static final field.
 */
public static final NodeFactory<NAGDcl> factory = new Factory();
}
