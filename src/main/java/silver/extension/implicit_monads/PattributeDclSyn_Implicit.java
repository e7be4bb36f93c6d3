/*
 * Models one "implicit synthesized attribute" declaration: eight children (three keyword tokens, a
 * name, an optional type-variable list, "::", a type expression and ";") plus a location
 * annotation. Children are held lazily and forced on first access. All attribute equations live in
 * static tables shared by every instance; initProductionAttributeDefinitions fills them, so it
 * must run before any instance is decorated. The node reports its own errors (non-monadic type,
 * duplicate name, type-variable errors) but forwards everything else to a plain declaration list
 * holding the single definition built by PimplicitSynDef. reify and Factory rebuild nodes from an
 * AST or from child arrays using the same child order.
 */
package silver.extension.implicit_monads;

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
import common.Thunk;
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
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.core.NAGDcl;
import silver.definition.core.NName;
import silver.definition.core.PdefsAGDcl;
import silver.definition.core.TAttribute_kwd;
import silver.definition.core.TColonColon_t;
import silver.definition.core.TSemi_t;
import silver.definition.core.TSynthesized_kwd;
import silver.definition.env.CAmoduleNames;
import silver.definition.env.PgetAttrDclAll;
import silver.definition.type.PprettyType;
import silver.definition.type.syntax.NBracketedOptTypeExprs;
import silver.definition.type.syntax.NTypeExpr;
import silver.langutil.CAerrors;
import silver.langutil.Perr;

/**
 * Grammar production node for the declaration; its per-node state is only the eight child slots
 * and the location passed to the superclass.
 */
public final class PattributeDclSyn_Implicit extends NAGDcl {

	/**
	 * Child indices; the same order is used by childTypes, the constructor arguments,
	 * Factory.invoke's children array and reify's childASTs, so e.g. i_a = 3 means children[3] and
	 * childASTs[3] are the name.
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
	 * Java classes of the children, indexed by the constants above; its length matches the count
	 * of 8 returned by getNumberOfChildren.
	 */
	public static final Class<?>[] childTypes = { TImplicit_kwd.class, TSynthesized_kwd.class, TAttribute_kwd.class, NName.class, NBracketedOptTypeExprs.class, TColonColon_t.class, NTypeExpr.class, TSemi_t.class};

	/**
	 * Local attribute count comes from the grammar-wide Init; it sizes the three local tables
	 * below, whose slots are indexed by Init's local keys such as fName and fwd.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_implicit_monads_attributeDclSyn_Implicit;
	public static final String[] occurs_local = new String[num_local_attrs];
	/**
	 * Static and shared: every instance reads the same equation tables, which hold equations
	 * rather than per-node values.
	 */
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NAGDcl.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NAGDcl.num_syn_attrs];
	/**
	 * One slot per child; the static block gives arrays only to a, tl and te, so the five token
	 * children keep a null slot and getChildInheritedAttributes returns null for them.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[8][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	public static final NodeFactory<NAGDcl> factory;

	static {
		childInheritedAttributes[i_a] = new Lazy[NName.num_inh_attrs];
		childInheritedAttributes[i_tl] = new Lazy[NBracketedOptTypeExprs.num_inh_attrs];
		childInheritedAttributes[i_te] = new Lazy[NTypeExpr.num_inh_attrs];
		// Factory is created after the child tables so that static setup is complete when the
		// factory is published.
		factory = new Factory();
	}

	/**
	 * Each child field holds either an already computed child or a deferred value until a getter
	 * forces it.
	 */
	private Object childImplicitKwd;
	private Object childSynthesizedKwd;
	private Object childAttributeKwd;
	private Object childA;
	private Object childTl;
	private Object childColonColon;
	private Object childTe;
	private Object childSemi;
	/**
	 * Stores the children without evaluating them; the location is handed to NAGDcl.
	 */
	public PattributeDclSyn_Implicit(final Object _childImplicitKwd, final Object _childSynthesizedKwd, final Object _childAttributeKwd, final Object _childA, final Object _childTl, final Object _childColonColon, final Object _childTe, final Object _childSemi, final Object _annLocation) {
		super(_annLocation);
		childImplicitKwd = _childImplicitKwd;
		childSynthesizedKwd = _childSynthesizedKwd;
		childAttributeKwd = _childAttributeKwd;
		childA = _childA;
		childTl = _childTl;
		childColonColon = _childColonColon;
		childTe = _childTe;
		childSemi = _childSemi;
	}

	/**
	 * The origin argument is not used; the result is the same as calling the constructor directly.
	 */
	public static PattributeDclSyn_Implicit rtConstruct(final NOriginInfo origin, final Object _childImplicitKwd, final Object _childSynthesizedKwd, final Object _childAttributeKwd, final Object _childA, final Object _childTl, final Object _childColonColon, final Object _childTe, final Object _childSemi, final Object _annLocation) {
		return new PattributeDclSyn_Implicit(_childImplicitKwd, _childSynthesizedKwd, _childAttributeKwd, _childA, _childTl, _childColonColon, _childTe, _childSemi, _annLocation);
	}

	public final TImplicit_kwd getChild__G_7() {
		// Stores the demanded result back into the field, so later calls and getChildLazy see the
		// forced value rather than the deferred one.
		return (TImplicit_kwd)(childImplicitKwd = Util.demand(childImplicitKwd));
	}
	public final TSynthesized_kwd getChild__G_6() {
		return (TSynthesized_kwd)(childSynthesizedKwd = Util.demand(childSynthesizedKwd));
	}
	public final TAttribute_kwd getChild__G_5() {
		return (TAttribute_kwd)(childAttributeKwd = Util.demand(childAttributeKwd));
	}
	public final NName getChild_a() {
		return (NName)(childA = Util.demand(childA));
	}
	public final NBracketedOptTypeExprs getChild_tl() {
		return (NBracketedOptTypeExprs)(childTl = Util.demand(childTl));
	}
	public final TColonColon_t getChild__G_2() {
		return (TColonColon_t)(childColonColon = Util.demand(childColonColon));
	}
	public final NTypeExpr getChild_te() {
		return (NTypeExpr)(childTe = Util.demand(childTe));
	}
	public final TSemi_t getChild__G_0() {
		return (TSemi_t)(childSemi = Util.demand(childSemi));
	}

	/**
	 * Forces the requested child through its getter; an index outside 0..7 yields null instead of
	 * throwing.
	 */
	public Object getChild(final int index) {
		switch (index) {
		case i__G_7: return getChild__G_7();
		case i__G_6: return getChild__G_6();
		case i__G_5: return getChild__G_5();
		case i_a: return getChild_a();
		case i_tl: return getChild_tl();
		case i__G_2: return getChild__G_2();
		case i_te: return getChild_te();
		case i__G_0: return getChild__G_0();
		default: return null;
		}
	}

	/**
	 * Returns the field as it stands without forcing it, so the result is a deferred value or a
	 * child depending on whether getChild ran first.
	 */
	public Object getChildLazy(final int index) {
		switch (index) {
		case i__G_7: return childImplicitKwd;
		case i__G_6: return childSynthesizedKwd;
		case i__G_5: return childAttributeKwd;
		case i_a: return childA;
		case i_tl: return childTl;
		case i__G_2: return childColonColon;
		case i_te: return childTe;
		case i__G_0: return childSemi;
		default: return null;
		}
	}

	public final int getNumberOfChildren() {
		return 8;
	}

	/**
	 * Looks up the shared equation by attribute index; a slot left unset by
	 * initProductionAttributeDefinitions returns null.
	 */
	public Lazy getSynthesized(final int index) {
		return synthesizedAttributes[index];
	}

	public Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}

	public Lazy[] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
	}

	/**
	 * Always forwards, so attributes without an equation here are answered by the forward tree.
	 */
	public boolean hasForward() {
		return true;
	}

	public Node evalForward(final DecoratedNode context) {
		// The forward tree is the local attribute fwd, decorated in this node's context and then
		// stripped back to a plain node.
		return (NAGDcl) context.localDecorated(Init.fwd__ON__silver_extension_implicit_monads_attributeDclSyn_Implicit).undecorate();
	}

	public Lazy getForwardInheritedAttributes(final int index) {
		return forwardInheritedAttributes[index];
	}

	/**
	 * Local equations are indexed by Init's keys, e.g. fName and fwd, both set in
	 * initProductionAttributeDefinitions.
	 */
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
		return "silver:extension:implicit_monads:attributeDclSyn_Implicit";
	}

	/**
	 * Forces every child and unifies its runtime type with the expected type in child order; the
	 * first mismatch raises SilverInternalError, which is wrapped in a TraceException naming that
	 * child. The result is always AGDcl when no child fails.
	 */
	public final TypeRep getType() {
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:extension:implicit_monads:Implicit_kwd"), Reflection.getType(getChild__G_7()))) { throw new SilverInternalError("Unification failed."); }
		} catch (SilverException e) {
			throw new TraceException("While constructing type of child '_G_7' of production 'silver:extension:implicit_monads:attributeDclSyn_Implicit'", e);
		}
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Synthesized_kwd"), Reflection.getType(getChild__G_6()))) { throw new SilverInternalError("Unification failed."); }
		} catch (SilverException e) {
			throw new TraceException("While constructing type of child '_G_6' of production 'silver:extension:implicit_monads:attributeDclSyn_Implicit'", e);
		}
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Attribute_kwd"), Reflection.getType(getChild__G_5()))) { throw new SilverInternalError("Unification failed."); }
		} catch (SilverException e) {
			throw new TraceException("While constructing type of child '_G_5' of production 'silver:extension:implicit_monads:attributeDclSyn_Implicit'", e);
		}
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Name"), Reflection.getType(getChild_a()))) { throw new SilverInternalError("Unification failed."); }
		} catch (SilverException e) {
			throw new TraceException("While constructing type of child 'a' of production 'silver:extension:implicit_monads:attributeDclSyn_Implicit'", e);
		}
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:type:syntax:BracketedOptTypeExprs"), Reflection.getType(getChild_tl()))) { throw new SilverInternalError("Unification failed."); }
		} catch (SilverException e) {
			throw new TraceException("While constructing type of child 'tl' of production 'silver:extension:implicit_monads:attributeDclSyn_Implicit'", e);
		}
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:ColonColon_t"), Reflection.getType(getChild__G_2()))) { throw new SilverInternalError("Unification failed."); }
		} catch (SilverException e) {
			throw new TraceException("While constructing type of child '_G_2' of production 'silver:extension:implicit_monads:attributeDclSyn_Implicit'", e);
		}
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:type:syntax:TypeExpr"), Reflection.getType(getChild_te()))) { throw new SilverInternalError("Unification failed."); }
		} catch (SilverException e) {
			throw new TraceException("While constructing type of child 'te' of production 'silver:extension:implicit_monads:attributeDclSyn_Implicit'", e);
		}
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Semi_t"), Reflection.getType(getChild__G_0()))) { throw new SilverInternalError("Unification failed."); }
		} catch (SilverException e) {
			throw new TraceException("While constructing type of child '_G_0' of production 'silver:extension:implicit_monads:attributeDclSyn_Implicit'", e);
		}
		return new BaseTypeRep("silver:definition:core:AGDcl");
	}

	/**
	 * Builds nodes from positional arrays: children[0..7] in the index order above and
	 * annotations[0] as the location.
	 */
	public static final class Factory extends NodeFactory<NAGDcl> {
		public Factory() { super(); }

		public final NAGDcl invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PattributeDclSyn_Implicit(children[0], children[1], children[2], children[3], children[4], children[5], children[6], children[7], annotations[
0]);
		}

		public final FunctionTypeRep getType() {
			// Function type with the eight child types as parameters, one named annotation
			// core:location of type core:Location, and AGDcl as result.
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:AGDcl"), new TypeRep[] {
				new BaseTypeRep("silver:extension:implicit_monads:Implicit_kwd"), new BaseTypeRep("silver:definition:core:Synthesized_kwd"), new BaseTypeRep(
"silver:definition:core:Attribute_kwd"), new BaseTypeRep("silver:definition:core:Name"), new BaseTypeRep("silver:definition:type:syntax:BracketedOptTypeExprs"), new BaseTypeRep(
"silver:definition:core:ColonColon_t"), new BaseTypeRep("silver:definition:type:syntax:TypeExpr"), new BaseTypeRep("silver:definition:core:Semi_t")}, new String[] {"core:location"}, new TypeRep[] {new BaseTypeRep("core:Location")});
		}

		public final String toString() {
			return "silver:extension:implicit_monads:attributeDclSyn_Implicit";
		}
	}

	/**
	 * Fills the shared static tables; until it runs, getSynthesized and getLocal return null for
	 * every equation defined below.
	 */
	static void initProductionAttributeDefinitions() {
		// unparse: "implicit synthesized attribute <name><tyvars> :: <type>;"
		synthesizedAttributes[silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_AGDcl] = new Lazy() {
			// Concatenates right-nested pieces; e.g. name "x", type-variable list "<a>" and type
			// "M<a>" give "implicit synthesized attribute x<a> :: M<a>;".
			public final Object eval(final DecoratedNode context) {
				OriginContext originCtx = context.originCtx;
				return new StringCatter(new StringCatter("implicit synthesized attribute "),
					new StringCatter((StringCatter) context.childDecorated(i_a).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Name),
					new StringCatter((StringCatter) context.childDecorated(i_tl).synthesized(silver.definition.type.syntax.Init.silver_langutil_unparse__ON__silver_definition_type_syntax_BracketedOptTypeExprs),
					new StringCatter(new StringCatter(" :: "),
					new StringCatter((StringCatter) context.childDecorated(i_te).synthesized(silver.definition.type.syntax.Init.silver_langutil_unparse__ON__silver_definition_type_syntax_TypeExpr),
					new StringCatter(";"))))));
			}
		};

		// Creates the collection object only when the slot is empty, so an existing collection and
		// its pieces are kept rather than replaced.
		if (synthesizedAttributes[silver.definition.core.Init.silver_definition_env_moduleNames__ON__silver_definition_core_AGDcl] == null) {
			synthesizedAttributes[silver.definition.core.Init.silver_definition_env_moduleNames__ON__silver_definition_core_AGDcl] = new CAmoduleNames(silver.definition.core.Init.silver_definition_env_moduleNames__ON__silver_definition_core_AGDcl);
		}
		((CollectionAttribute) synthesizedAttributes[silver.definition.core.Init.silver_definition_env_moduleNames__ON__silver_definition_core_AGDcl]).setBase(new Lazy() {
			// The base value is the empty list, so this declaration adds no module names.
			public final Object eval(final DecoratedNode context) {
				OriginContext originCtx = context.originCtx;
				return ConsCell.nil;
			}
		});

		// The type-variable list starts from the declaration's own inherited env.
		childInheritedAttributes[i_tl][silver.definition.type.syntax.Init.silver_definition_type_syntax_initialEnv__ON__silver_definition_type_syntax_BracketedOptTypeExprs] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				OriginContext originCtx = context.originCtx;
				return context.inherited(silver.definition.core.Init.silver_definition_env_env__ON__silver_definition_core_AGDcl);
			}
		};
		// The list's env is taken from its own envBindingTyVars, so that value must be computable
		// without reading this env, or the lazy evaluation would depend on itself.
		childInheritedAttributes[i_tl][silver.definition.type.syntax.Init.silver_definition_env_env__ON__silver_definition_type_syntax_BracketedOptTypeExprs] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				OriginContext originCtx = context.originCtx;
				return context.childDecorated(i_tl).synthesized(silver.definition.type.syntax.Init.silver_definition_type_syntax_envBindingTyVars__ON__silver_definition_type_syntax_BracketedOptTypeExprs);
			}
		};
		// The type expression sees the same env as the list, so type variables named in the list
		// are bound when the type is checked.
		childInheritedAttributes[i_te][silver.definition.type.syntax.Init.silver_definition_env_env__ON__silver_definition_type_syntax_TypeExpr] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				OriginContext originCtx = context.originCtx;
				return context.childDecorated(i_tl).synthesized(silver.definition.type.syntax.Init.silver_definition_type_syntax_envBindingTyVars__ON__silver_definition_type_syntax_BracketedOptTypeExprs);
			}
		};

		// errors: the declared type must be monadic
		if (synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] == null) {
			synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] = new CAerrors(silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl);
		}
		((CollectionAttribute) synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl]).setBase(new Lazy() {
			// Base of the errors collection: if PisMonad on the type's typerep is true the base is
			// empty; otherwise it is a one-element list holding an error at the whole
			// declaration's location.
			public final Object eval(final DecoratedNode context) {
				OriginContext originCtx = context.originCtx;
				return PisMonad.invoke(new OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(i_te, silver.definition.type.syntax.Init.silver_definition_type_typerep__ON__silver_definition_type_syntax_TypeExpr)).booleanValue()
					? ConsCell.nil
					: Pcons.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {
						public final Object eval() {
							// The error's location and message are deferred thunks, so prettyType
							// only runs when the message is read.
							return new Perr(new OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true), new Thunk(new Thunk.Evaluable() {
								public final Object eval() {
									return ((NAGDcl) context.undecorate()).getAnno_core_location();
								}
							}), new Thunk(new Thunk.Evaluable() {
								public final Object eval() {
									// Message text embeds PprettyType of the declared type,
									// followed by " is not monadic".
									return new StringCatter(new StringCatter("Implicit attributes must have a monadic type; "),
										new StringCatter(PprettyType.invoke(new OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(i_te, silver.definition.type.syntax.Init.silver_definition_type_typerep__ON__silver_definition_type_syntax_TypeExpr)),
										new StringCatter(" is not monadic")));
								}
							}));
						}
					}), ConsCell.nil);
			}
		});

		// errors: the attribute name must be bound only once
		if (synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] == null) {
			// Each errors block repeats the null guard, so whichever block runs first creates the
			// collection and the rest add to it.
			synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] = new CAerrors(silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl);
		}
		((CollectionAttribute) synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl]).addPiece(new Lazy() {
			// Counts declarations found for fName in the inherited env; a count of 1 passes, and
			// only 2 or more yields one error at the name's location, e.g. two matches for "g:x"
			// produce "Attribute 'g:x' is already bound.".
			public final Object eval(final DecoratedNode context) {
				OriginContext originCtx = context.originCtx;
				return PlistLength.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {
						public final Object eval() {
							return PgetAttrDclAll.invoke(new OriginContext(context.undecorate(), null), context.localAsIsLazy(Init.fName__ON__silver_extension_implicit_monads_attributeDclSyn_Implicit), context.contextInheritedLazy(silver.definition.core.Init.silver_definition_env_env__ON__silver_definition_core_AGDcl));
						}
					})).intValue() > 1
					? Pcons.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {
						public final Object eval() {
							return new Perr(new OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true), new Thunk(new Thunk.Evaluable() {
								public final Object eval() {
									return ((NName) context.childDecorated(i_a).undecorate()).getAnno_core_location();
								}
							}), new Thunk(new Thunk.Evaluable() {
								public final Object eval() {
									return new StringCatter(new StringCatter("Attribute '"),
										new StringCatter((StringCatter) context.localAsIs(Init.fName__ON__silver_extension_implicit_monads_attributeDclSyn_Implicit),
										new StringCatter("' is already bound.")));
								}
							}));
						}
					}), ConsCell.nil)
					: ConsCell.nil;
			}
		});

		// errors from the type variable list
		if (synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] == null) {
			synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] = new CAerrors(silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl);
		}
		((CollectionAttribute) synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl]).addPiece(new Lazy() {
			public final Object eval(final DecoratedNode context) {
				OriginContext originCtx = context.originCtx;
				// Passes the type-variable list's errorsTyVars through unchanged as one more piece
				// of the errors collection.
				return (ConsCell) context.childDecorated(i_tl).synthesized(silver.definition.type.syntax.Init.silver_definition_type_syntax_errorsTyVars__ON__silver_definition_type_syntax_BracketedOptTypeExprs);
			}
		});

		// local fName: fully qualified attribute name, grammarName ++ ":" ++ name
		localAttributes[Init.fName__ON__silver_extension_implicit_monads_attributeDclSyn_Implicit] = new Lazy() {
			// Fully qualified name: e.g. grammarName "foo:bar" and name "x" give "foo:bar:x"; used
			// by the duplicate check and the forward.
			public final Object eval(final DecoratedNode context) {
				OriginContext originCtx = context.originCtx;
				return new StringCatter((StringCatter) context.inherited(silver.definition.core.Init.silver_definition_core_grammarName__ON__silver_definition_core_AGDcl),
					new StringCatter(new StringCatter(":"),
					(StringCatter) context.childDecorated(i_a).synthesized(silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_Name)));
			}
		};

		// forward: a single implicit synthesized attribute definition
		localAttributes[Init.fwd__ON__silver_extension_implicit_monads_attributeDclSyn_Implicit] = new Lazy() {
			// Builds a declaration list with exactly one element, the result of PimplicitSynDef,
			// located at the whole declaration.
			public final Object eval(final DecoratedNode context) {
				OriginContext originCtx = context.originCtx;
				return new PdefsAGDcl(new Thunk(new Thunk.Evaluable() {
					public final Object eval() {
						return Pcons.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {
							public final Object eval() {
								// Arguments in order: grammar name, the name's location, fName,
								// the list's freeVariables and the type's typerep; all are passed
								// lazily.
								return PimplicitSynDef.invoke(new OriginContext(context.undecorate(), null),
									context.contextInheritedLazy(silver.definition.core.Init.silver_definition_core_grammarName__ON__silver_definition_core_AGDcl),
									new Thunk(new Thunk.Evaluable() {
										public final Object eval() {
											return ((NName) context.childDecorated(i_a).undecorate()).getAnno_core_location();
										}
									}),
									context.localAsIsLazy(Init.fName__ON__silver_extension_implicit_monads_attributeDclSyn_Implicit),
									context.childDecoratedSynthesizedLazy(i_tl, silver.definition.type.syntax.Init.silver_definition_type_freeVariables__ON__silver_definition_type_syntax_BracketedOptTypeExprs),
									context.childDecoratedSynthesizedLazy(i_te, silver.definition.type.syntax.Init.silver_definition_type_typerep__ON__silver_definition_type_syntax_TypeExpr));
							}
						}), ConsCell.nil);
					}
				}), new Thunk(new Thunk.Evaluable() {
					public final Object eval() {
						return ((NAGDcl) context.undecorate()).getAnno_core_location();
					}
				}));
			}
		};
	}

	/**
	 * Rebuilds a node from reflected ASTs: checks the result type, the child count and the
	 * annotation names, then reifies each child and the location with its expected type, wrapping
	 * any failure with the child's name and position.
	 */
	public static PattributeDclSyn_Implicit reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		 
		 // Only checked when Java assertions are enabled; a length mismatch otherwise surfaces
		 // later as an array index failure.
		 assert annotationNames.length == annotationASTs.length;
		 // The location annotation is the only one expected, so it sits at index 0 of
		 // annotationASTs.
		 int annotation_indexLocation = 0;

		TypeRep givenType = new BaseTypeRep("silver:definition:core:AGDcl");
		// Unification may bind type variables inside resultType; a failure means the caller asked
		// for a non-AGDcl value.
		if(!TypeRep.unify(resultType, givenType)) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:implicit_monads:attributeDclSyn_Implicit AST.");
		}

		// Any count other than 8 is rejected before any child is reified.
		if (childASTs.length != 8)
			throw new SilverError("Production silver:extension:implicit_monads:attributeDclSyn_Implicit expected 8 child(ren), but got " +
				childASTs.length + ".");

		String[] expectedAnnotationNames = new String[] { "core:location" };
		// Arrays.equals needs the exact names in the exact order; e.g. an empty array or an extra
		// annotation is rejected.
		if (!Arrays.equals(annotationNames, expectedAnnotationNames))
			throw new SilverError("Production silver:extension:implicit_monads:attributeDclSyn_Implicit expected " +
				Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");


		Object c__G_7, c__G_6, c__G_5, c_a, c_tl, c__G_2, c_te, c__G_0;

		try {
			// Each child is reified with the type from childTypes' order; a failure reports the
			// child name, total 8 and its index, here 0.
			c__G_7 = Reflection.reify(rules, new BaseTypeRep("silver:extension:implicit_monads:Implicit_kwd"), childASTs[0]);
		} catch (SilverException e) {
			throw new ChildReifyTraceException("silver:extension:implicit_monads:attributeDclSyn_Implicit", "_G_7", 8, 0, e);
		}

		try {
			c__G_6 = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Synthesized_kwd"), childASTs[1]);
		} catch (SilverException e) {
			throw new ChildReifyTraceException("silver:extension:implicit_monads:attributeDclSyn_Implicit", "_G_6", 8, 1, e);
		}

		try {
			c__G_5 = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Attribute_kwd"), childASTs[2]);
		} catch (SilverException e) {
			throw new ChildReifyTraceException("silver:extension:implicit_monads:attributeDclSyn_Implicit", "_G_5", 8, 2, e);
		}

		try {
			c_a = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Name"), childASTs[3]);
		} catch (SilverException e) {
			throw new ChildReifyTraceException("silver:extension:implicit_monads:attributeDclSyn_Implicit", "a", 8, 3, e);
		}

		try {
			c_tl = Reflection.reify(rules, new BaseTypeRep("silver:definition:type:syntax:BracketedOptTypeExprs"), childASTs[4]);
		} catch (SilverException e) {
			throw new ChildReifyTraceException("silver:extension:implicit_monads:attributeDclSyn_Implicit", "tl", 8, 4, e);
		}

		try {
			c__G_2 = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:ColonColon_t"), childASTs[5]);
		} catch (SilverException e) {
			throw new ChildReifyTraceException("silver:extension:implicit_monads:attributeDclSyn_Implicit", "_G_2", 8, 5, e);
		}

		try {
			c_te = Reflection.reify(rules, new BaseTypeRep("silver:definition:type:syntax:TypeExpr"), childASTs[6]);
		} catch (SilverException e) {
			throw new ChildReifyTraceException("silver:extension:implicit_monads:attributeDclSyn_Implicit", "te", 8, 6, e);
		}

		try {
			c__G_0 = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Semi_t"), childASTs[7]);
		} catch (SilverException e) {
			throw new ChildReifyTraceException("silver:extension:implicit_monads:attributeDclSyn_Implicit", "_G_0", 8, 7, e);
		}


		Object ia_core_location;  // annotation core:location
		try {
			// Reified like a child but wrapped in an annotation-specific trace naming
			// core:location.
			ia_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[annotation_indexLocation]);
		} catch (SilverException e) {
			throw new AnnotationReifyTraceException("silver:extension:implicit_monads:attributeDclSyn_Implicit", "core:location", e);
		}

		// The children passed here are already reified values, so the getters' forcing just
		// returns them.
		return new PattributeDclSyn_Implicit(c__G_7, c__G_6, c__G_5, c_a, c_tl, c__G_2, c_te, c__G_0, ia_core_location);
	}


}
