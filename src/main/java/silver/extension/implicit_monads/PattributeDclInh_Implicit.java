/*
 * Defines the syntax-tree node for a declaration of the form "implicit inherited attribute Name
 * tyvars :: Type ;", holding its eight children as lazily evaluated values that are forced on
 * first access. The node's behaviour comes from static tables of Lazy equations, indexed by
 * attribute numbers from the Init classes, that initProductionAttributeDefinitions fills once and
 * every instance shares. Its own equations give the unparsed text, an empty module-name list, the
 * environments of the type children and three kinds of errors. Everything else comes from
 * forwarding to a definitions list holding one implicit inherited definition built from the local
 * full name. reify and Factory build instances from reflected ASTs or positional arrays.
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
import silver.definition.core.TInherited_kwd;
import silver.definition.core.TSemi_t;
import silver.definition.env.CAmoduleNames;
import silver.definition.env.PgetAttrDclAll;
import silver.definition.type.PprettyType;
import silver.definition.type.syntax.NBracketedOptTypeExprs;
import silver.definition.type.syntax.NTypeExpr;
import silver.langutil.CAerrors;
import silver.langutil.Perr;

/**
 * Production node for an implicit inherited attribute declaration; any attribute without an
 * equation in the static tables is answered by the forward tree that evalForward returns.
 */
public final class PattributeDclInh_Implicit extends NAGDcl {
	/**
	 * Child positions in source order, 0 to 7; getChild, getChildLazy, childTypes, the
	 * constructor, reify and Factory.invoke all rely on this same numbering, so a reorder must
	 * change every one of them together.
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
	 * Java class of each child, indexed by the same positions as the i_ constants.
	 */
	public static final Class<?>[] childTypes = new Class<?>[] {TImplicit_kwd.class, TInherited_kwd.class, TAttribute_kwd.class, NName.class, NBracketedOptTypeExprs.class, TColonColon_t.class, NTypeExpr.class, TSemi_t.class};
	
	
	/**
	 * The local-attribute arrays below are sized by this count, so every local index from Init
	 * must be smaller than it.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_implicit_monads_attributeDclInh_Implicit;
	public static final String[] occurs_local = new String[PattributeDclInh_Implicit.num_local_attrs];
	/**
	 * Indexed by NAGDcl inherited-attribute numbers; initProductionAttributeDefinitions stores
	 * nothing here, so its entries stay null.
	 */
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NAGDcl.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NAGDcl.num_syn_attrs];
	/**
	 * One row per child position; only a, tl and te get an equation table in the static block, so
	 * the rows for the keyword and punctuation children stay null.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[8][];
	public static final Lazy[] localAttributes = new Lazy[PattributeDclInh_Implicit.num_local_attrs];
	
	/**
	 * Rows are left null; initProductionAttributeDefinitions stores nothing here.
	 */
	public static final Lazy[][] localInheritedAttributes = new Lazy[PattributeDclInh_Implicit.num_local_attrs][];
	static {
		// Each row is sized by the child's own inherited-attribute count, because equations are
		// stored by that nonterminal's attribute numbers, not by NAGDcl's.
		childInheritedAttributes[i_a] = new Lazy[NName.num_inh_attrs];
		childInheritedAttributes[i_tl] = new Lazy[NBracketedOptTypeExprs.num_inh_attrs];
		childInheritedAttributes[i_te] = new Lazy[NTypeExpr.num_inh_attrs];
	}
	
	/**
	 * Each child field holds either a finished value or a thunk until a getChild_ accessor demands
	 * it and stores the result back.
	 */
	private Object implicitKwd;
	private Object inheritedKwd;
	private Object attributeKwd;
	private Object a;
	private Object tl;
	private Object colonColonT;
	private Object te;
	private Object semiT;
	/**
	 * Stores the children without evaluating any of them; the location goes to the NAGDcl
	 * constructor for the core:location annotation.
	 */
	public PattributeDclInh_Implicit(final Object implicitKwd, final Object inheritedKwd, final Object attributeKwd, final Object a, final Object tl, final Object colonColonT, final Object te, final Object semiT, final Object core_location) {
		super(core_location);
		
		this.implicitKwd = implicitKwd;
		this.inheritedKwd = inheritedKwd;
		this.attributeKwd = attributeKwd;
		this.a = a;
		this.tl = tl;
		this.colonColonT = colonColonT;
		this.te = te;
		this.semiT = semiT;
	}
	
	/**
	 * The origin argument is not used; construction is the same as with the plain constructor.
	 */
	public static PattributeDclInh_Implicit rtConstruct(final NOriginInfo origin, final Object implicitKwd, final Object inheritedKwd, final Object attributeKwd, final Object a, final Object tl, final Object colonColonT, final Object te, final Object semiT, final Object core_location) {
		return new PattributeDclInh_Implicit(implicitKwd, inheritedKwd, attributeKwd, a, tl, colonColonT, te, semiT, core_location);
	}
	
	/**
	 * Forces the requested child through its typed accessor; an index outside 0 to 7 yields null,
	 * not an exception.
	 */
	@Override
	public Object getChild(final int i) {
		switch (i) {
		case i__G_7: return this.getChild__G_7();
		case i__G_6: return this.getChild__G_6();
		case i__G_5: return this.getChild__G_5();
		case i_a: return this.getChild_a();
		case i_tl: return this.getChild_tl();
		case i__G_2: return this.getChild__G_2();
		case i_te: return this.getChild_te();
		case i__G_0: return this.getChild__G_0();
		default: return null;
		}
	}
	
	/**
	 * Returns the stored child as it is, which may still be an unevaluated thunk; nothing is
	 * forced or written back.
	 */
	@Override
	public Object getChildLazy(final int i) {
		switch (i) {
		case i__G_7: return implicitKwd;
		case i__G_6: return inheritedKwd;
		case i__G_5: return attributeKwd;
		case i_a: return a;
		case i_tl: return tl;
		case i__G_2: return colonColonT;
		case i_te: return te;
		case i__G_0: return semiT;
		default: return null;
		}
	}
	
	@Override
	public final int getNumberOfChildren() {
		return 8;
	}
	
	/**
	 * A null result means this production defines no equation for that synthesized attribute here.
	 */
	@Override
	public Lazy getSynthesized(int index) {
		return synthesizedAttributes[index];
	}
	
	@Override
	public Lazy[] getLocalInheritedAttributes(int key) {
		return localInheritedAttributes[key];
	}
	
	@Override
	public Lazy[] getChildInheritedAttributes(int key) {
		return childInheritedAttributes[key];
	}
	
	/**
	 * Always true, so attributes not defined here are looked up on the forward tree.
	 */
	@Override
	public boolean hasForward() {
		return true;
	}
	
	@Override
	public Node evalForward(final DecoratedNode context) {
		// Reads the decorated fwd local, built by the equation at the end of
		// initProductionAttributeDefinitions, and strips its decoration so the caller gets a plain
		// NAGDcl to decorate again.
		return (NAGDcl) context.localDecorated(Init.fwd__ON__silver_extension_implicit_monads_attributeDclInh_Implicit).undecorate();
	}
	
	@Override
	public Lazy getForwardInheritedAttributes(final int index) {
		return forwardInheritedAttributes[index];
	}
	
	@Override
	public Lazy getLocal(final int key) {
		return localAttributes[key];
	}
	
	@Override
	public final int getNumberOfLocalAttrs() {
		return PattributeDclInh_Implicit.num_local_attrs;
	}
	
	@Override
	public final String getNameOfLocalAttr(final int index) {
		return PattributeDclInh_Implicit.occurs_local[index];
	}
	
	/**
	 * Util.demand evaluates a thunk; the value is assigned back into the field so later calls skip
	 * evaluation. The same pattern repeats in each accessor below.
	 */
	public final TImplicit_kwd getChild__G_7() {
		return (TImplicit_kwd) (implicitKwd = Util.demand(implicitKwd));
	}
	
	public final TInherited_kwd getChild__G_6() {
		return (TInherited_kwd) (inheritedKwd = Util.demand(inheritedKwd));
	}
	
	public final TAttribute_kwd getChild__G_5() {
		return (TAttribute_kwd) (attributeKwd = Util.demand(attributeKwd));
	}
	
	public final NName getChild_a() {
		return (NName) (a = Util.demand(a));
	}
	
	public final NBracketedOptTypeExprs getChild_tl() {
		return (NBracketedOptTypeExprs) (tl = Util.demand(tl));
	}
	
	public final TColonColon_t getChild__G_2() {
		return (TColonColon_t) (colonColonT = Util.demand(colonColonT));
	}
	
	public final NTypeExpr getChild_te() {
		return (NTypeExpr) (te = Util.demand(te));
	}
	
	public final TSemi_t getChild__G_0() {
		return (TSemi_t) (semiT = Util.demand(semiT));
	}
	
	/**
	 * Forces every child and unifies its runtime type with the expected nonterminal or terminal
	 * type, in child order; the first mismatch stops the check with a TraceException naming that
	 * child, and if all eight pass the result is AGDcl.
	 */
	@Override
	public final TypeRep getType() {
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:extension:implicit_monads:Implicit_kwd"), Reflection.getType(this.getChild__G_7()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (SilverException e) {
			throw new TraceException("While constructing type of child '" + "_G_7" + "' of production 'silver:extension:implicit_monads:attributeDclInh_Implicit'", e);
		}
		
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Inherited_kwd"), Reflection.getType(this.getChild__G_6()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (SilverException e) {
			throw new TraceException("While constructing type of child '" + "_G_6" + "' of production 'silver:extension:implicit_monads:attributeDclInh_Implicit'", e);
		}
		
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Attribute_kwd"), Reflection.getType(this.getChild__G_5()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (SilverException e) {
			throw new TraceException("While constructing type of child '" + "_G_5" + "' of production 'silver:extension:implicit_monads:attributeDclInh_Implicit'", e);
		}
		
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Name"), Reflection.getType(this.getChild_a()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (SilverException e) {
			throw new TraceException("While constructing type of child '" + "a" + "' of production 'silver:extension:implicit_monads:attributeDclInh_Implicit'", e);
		}
		
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:type:syntax:BracketedOptTypeExprs"), Reflection.getType(this.getChild_tl()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (SilverException e) {
			throw new TraceException("While constructing type of child '" + "tl" + "' of production 'silver:extension:implicit_monads:attributeDclInh_Implicit'", e);
		}
		
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:ColonColon_t"), Reflection.getType(this.getChild__G_2()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (SilverException e) {
			throw new TraceException("While constructing type of child '" + "_G_2" + "' of production 'silver:extension:implicit_monads:attributeDclInh_Implicit'", e);
		}
		
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:type:syntax:TypeExpr"), Reflection.getType(this.getChild_te()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (SilverException e) {
			throw new TraceException("While constructing type of child '" + "te" + "' of production 'silver:extension:implicit_monads:attributeDclInh_Implicit'", e);
		}
		
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Semi_t"), Reflection.getType(this.getChild__G_0()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (SilverException e) {
			throw new TraceException("While constructing type of child '" + "_G_0" + "' of production 'silver:extension:implicit_monads:attributeDclInh_Implicit'", e);
		}
		
		return new BaseTypeRep("silver:definition:core:AGDcl");
	}
	
	@Override
	public String getName() {
		return "silver:extension:implicit_monads:attributeDclInh_Implicit";
	}
	
	/**
	 * Must run before any instance evaluates an attribute, because until then the shared tables
	 * are empty; it writes into static arrays, so every node of this production sees the same
	 * equations.
	 */
	static void initProductionAttributeDefinitions() {
		{
			// Rebuilds source text; the name and tl's text are joined with no separator, so name
			// "foo", tl text "" and te text "Integer" give "implicit inherited attribute foo ::
			// Integer;".
			synthesizedAttributes[silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_AGDcl] = new Lazy() {
				@Override
				public final Object eval(final DecoratedNode context) {
					final OriginContext originCtx = context.originCtx;
					return new StringCatter(new StringCatter("implicit inherited attribute "), new StringCatter((StringCatter) context.childDecorated(i_a).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Name), new StringCatter((StringCatter) context.childDecorated(i_tl).synthesized(silver.definition.type.syntax.Init.silver_langutil_unparse__ON__silver_definition_type_syntax_BracketedOptTypeExprs), new StringCatter(new StringCatter(" :: "), new StringCatter((StringCatter) context.childDecorated(i_te).synthesized(silver.definition.type.syntax.Init.silver_langutil_unparse__ON__silver_definition_type_syntax_TypeExpr), new StringCatter(";"))))));
				}
			};
		}
		// A collection attribute is created only when its slot is still null, so an instance
		// already stored there is kept and pieces added to it survive.
		if (synthesizedAttributes[silver.definition.core.Init.silver_definition_env_moduleNames__ON__silver_definition_core_AGDcl] == null) {
			synthesizedAttributes[silver.definition.core.Init.silver_definition_env_moduleNames__ON__silver_definition_core_AGDcl] = new CAmoduleNames(silver.definition.core.Init.silver_definition_env_moduleNames__ON__silver_definition_core_AGDcl);
		}
		((CollectionAttribute)synthesizedAttributes[silver.definition.core.Init.silver_definition_env_moduleNames__ON__silver_definition_core_AGDcl]).setBase(new Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return ConsCell.nil;
			}
		});
		{
			// tl's initialEnv is the environment the whole declaration inherits.
			childInheritedAttributes[i_tl][silver.definition.type.syntax.Init.silver_definition_type_syntax_initialEnv__ON__silver_definition_type_syntax_BracketedOptTypeExprs] = new Lazy() {
				@Override
				public final Object eval(final DecoratedNode context) {
					final OriginContext originCtx = context.originCtx;
					return (DecoratedNode) context.inherited(silver.definition.core.Init.silver_definition_env_env__ON__silver_definition_core_AGDcl);
				}
			};
			// tl's env is taken from tl's own envBindingTyVars result rather than from the
			// declaration's env.
			childInheritedAttributes[i_tl][silver.definition.type.syntax.Init.silver_definition_env_env__ON__silver_definition_type_syntax_BracketedOptTypeExprs] = new Lazy() {
				@Override
				public final Object eval(final DecoratedNode context) {
					final OriginContext originCtx = context.originCtx;
					return (DecoratedNode) context.childDecorated(i_tl).synthesized(silver.definition.type.syntax.Init.silver_definition_type_syntax_envBindingTyVars__ON__silver_definition_type_syntax_BracketedOptTypeExprs);
				}
			};
			// te receives the same environment as tl, tl's envBindingTyVars result, so names that
			// tl binds can be used while te's type is resolved.
			childInheritedAttributes[i_te][silver.definition.type.syntax.Init.silver_definition_env_env__ON__silver_definition_type_syntax_TypeExpr] = new Lazy() {
				@Override
				public final Object eval(final DecoratedNode context) {
					final OriginContext originCtx = context.originCtx;
					return (DecoratedNode) context.childDecorated(i_tl).synthesized(silver.definition.type.syntax.Init.silver_definition_type_syntax_envBindingTyVars__ON__silver_definition_type_syntax_BracketedOptTypeExprs);
				}
			};
		}
		// The errors collection is created at most once; later pieces attach to the same instance.
		if (synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] == null) {
			synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] = new CAerrors(silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl);
		}
		// the declared type must be monadic
		((CollectionAttribute)synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl]).setBase(new Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				// The base piece of errors: when isMonad accepts te's type representation the list
				// is empty, otherwise it holds one error located at the whole declaration whose
				// message embeds the pretty-printed type.
				return PisMonad.invoke(new OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(i_te, silver.definition.type.syntax.Init.silver_definition_type_typerep__ON__silver_definition_type_syntax_TypeExpr)) ? ConsCell.nil : Pcons.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {
					@Override
					public final Object eval() {
						return new Perr(new OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true), new Thunk(new Thunk.Evaluable() {
							@Override
							public final Object eval() {
								return ((NAGDcl)context.undecorate()).getAnno_core_location();
							}
						}), new Thunk(new Thunk.Evaluable() {
							@Override
							public final Object eval() {
								return new StringCatter(new StringCatter("Implicit attributes must have a monadic type; "), new StringCatter(PprettyType.invoke(new OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(i_te, silver.definition.type.syntax.Init.silver_definition_type_typerep__ON__silver_definition_type_syntax_TypeExpr)), new StringCatter(" is not monadic")));
							}
						}));
					}
				}), ConsCell.nil);
			}
		});
		// After the first creation the slot is non-null, so this check and the one below only
		// matter if this piece were moved ahead of the others.
		if (synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] == null) {
			synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] = new CAerrors(silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl);
		}
		// more than one declaration under the full name means a duplicate
		((CollectionAttribute)synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl]).addPiece(new Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return PlistLength.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {
					@Override
					public final Object eval() {
						return PgetAttrDclAll.invoke(new OriginContext(context.undecorate(), null), context.localAsIsLazy(Init.fName__ON__silver_extension_implicit_monads_attributeDclInh_Implicit), context.contextInheritedLazy(silver.definition.core.Init.silver_definition_env_env__ON__silver_definition_core_AGDcl));
					}
				})).intValue() > 1 ? Pcons.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {
					@Override
					public final Object eval() {
						return new Perr(new OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true), new Thunk(new Thunk.Evaluable() {
							@Override
							public final Object eval() {
								return ((NName)context.childDecorated(i_a).undecorate()).getAnno_core_location();
							}
						}), new Thunk(new Thunk.Evaluable() {
							@Override
							public final Object eval() {
								return new StringCatter(new StringCatter("Attribute '"), new StringCatter((StringCatter) context.localAsIs(Init.fName__ON__silver_extension_implicit_monads_attributeDclInh_Implicit), new StringCatter("' is already bound.")));
							}
						}));
					}
				}), ConsCell.nil) : ConsCell.nil;
			}
		});
		if (synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] == null) {
			synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] = new CAerrors(silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl);
		}
		((CollectionAttribute)synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl]).addPiece(new Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return (ConsCell) context.childDecorated(i_tl).synthesized(silver.definition.type.syntax.Init.silver_definition_type_syntax_errorsTyVars__ON__silver_definition_type_syntax_BracketedOptTypeExprs);
			}
		});
		{
			// The full name is the grammar name, a colon and the declared name: grammar "a:b" with
			// name "foo" gives "a:b:foo". Both the duplicate check and the forward read it.
			localAttributes[Init.fName__ON__silver_extension_implicit_monads_attributeDclInh_Implicit] = new Lazy() {
				@Override
				public final Object eval(final DecoratedNode context) {
					final OriginContext originCtx = context.originCtx;
					return new StringCatter((StringCatter) context.inherited(silver.definition.core.Init.silver_definition_core_grammarName__ON__silver_definition_core_AGDcl), new StringCatter(new StringCatter(":"), (StringCatter) context.childDecorated(i_a).synthesized(silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_Name)));
				}
			};
			// The forward is a definitions list with exactly one element, an implicitInhDef built
			// from the grammar name, the name's location, the full name, tl's free variables and
			// te's type; the list itself carries this declaration's location.
			localAttributes[Init.fwd__ON__silver_extension_implicit_monads_attributeDclInh_Implicit] = new Lazy() {
				@Override
				public final Object eval(final DecoratedNode context) {
					final OriginContext originCtx = context.originCtx;
					return new PdefsAGDcl(new Thunk(new Thunk.Evaluable() {
						@Override
						public final Object eval() {
							return Pcons.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {
								@Override
								public final Object eval() {
									return PimplicitInhDef.invoke(new OriginContext(context.undecorate(), null), context.contextInheritedLazy(silver.definition.core.Init.silver_definition_core_grammarName__ON__silver_definition_core_AGDcl), new Thunk(new Thunk.Evaluable() {
										@Override
										public final Object eval() {
											return ((NName)context.childDecorated(i_a).undecorate()).getAnno_core_location();
										}
									}), context.localAsIsLazy(Init.fName__ON__silver_extension_implicit_monads_attributeDclInh_Implicit), context.childDecoratedSynthesizedLazy(i_tl, silver.definition.type.syntax.Init.silver_definition_type_freeVariables__ON__silver_definition_type_syntax_BracketedOptTypeExprs), context.childDecoratedSynthesizedLazy(i_te, silver.definition.type.syntax.Init.silver_definition_type_typerep__ON__silver_definition_type_syntax_TypeExpr));
								}
							}), ConsCell.nil);
						}
					}), new Thunk(new Thunk.Evaluable() {
						@Override
						public final Object eval() {
							return ((NAGDcl)context.undecorate()).getAnno_core_location();
						}
					}));
				}
			};
		}
	}
	
	/**
	 * Rebuilds a node from reflected ASTs: the result type must unify with AGDcl, there must be
	 * exactly 8 children, and the annotations must be exactly core:location. Each child is then
	 * reified against its expected type, and any failure is wrapped with the child's name, the
	 * child count and its index.
	 */
	public static PattributeDclInh_Implicit reify(final NAST origAST, final ConsCell rules, TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		final int coreLocationIndex = 0;
		
		TypeRep givenType = new BaseTypeRep("silver:definition:core:AGDcl");
		if (!TypeRep.unify(resultType, givenType)) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:implicit_monads:attributeDclInh_Implicit AST.");
		}
		
		if (childASTs.length != 8) {
			throw new SilverError("Production silver:extension:implicit_monads:attributeDclInh_Implicit expected 8 child(ren), but got " + childASTs.length + ".");
		}
		
		// Arrays.equals demands the same length and order, so missing, extra or renamed
		// annotations are all rejected here before any child is read.
		final String[] expectedAnnotationNames = new String[] { "core:location" };
		if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production silver:extension:implicit_monads:attributeDclInh_Implicit expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}
		
		final Object implicitKwd;
		final Object inheritedKwd;
		final Object attributeKwd;
		final Object a;
		final Object tl;
		final Object colonColonT;
		final Object te;
		final Object semiT;
		final Object coreLocation;
		
		// Children are reified in position order, so when several are malformed the exception
		// reports the lowest failing index.
		try {
			implicitKwd = Reflection.reify(rules, new BaseTypeRep("silver:extension:implicit_monads:Implicit_kwd"), childASTs[0]);
		} catch (SilverException e) {
			throw new ChildReifyTraceException("silver:extension:implicit_monads:attributeDclInh_Implicit", "_G_7", 8, 0, e);
		}
		
		try {
			inheritedKwd = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Inherited_kwd"), childASTs[1]);
		} catch (SilverException e) {
			throw new ChildReifyTraceException("silver:extension:implicit_monads:attributeDclInh_Implicit", "_G_6", 8, 1, e);
		}
		
		try {
			attributeKwd = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Attribute_kwd"), childASTs[2]);
		} catch (SilverException e) {
			throw new ChildReifyTraceException("silver:extension:implicit_monads:attributeDclInh_Implicit", "_G_5", 8, 2, e);
		}
		
		try {
			a = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Name"), childASTs[3]);
		} catch (SilverException e) {
			throw new ChildReifyTraceException("silver:extension:implicit_monads:attributeDclInh_Implicit", "a", 8, 3, e);
		}
		
		try {
			tl = Reflection.reify(rules, new BaseTypeRep("silver:definition:type:syntax:BracketedOptTypeExprs"), childASTs[4]);
		} catch (SilverException e) {
			throw new ChildReifyTraceException("silver:extension:implicit_monads:attributeDclInh_Implicit", "tl", 8, 4, e);
		}
		
		try {
			colonColonT = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:ColonColon_t"), childASTs[5]);
		} catch (SilverException e) {
			throw new ChildReifyTraceException("silver:extension:implicit_monads:attributeDclInh_Implicit", "_G_2", 8, 5, e);
		}
		
		try {
			te = Reflection.reify(rules, new BaseTypeRep("silver:definition:type:syntax:TypeExpr"), childASTs[6]);
		} catch (SilverException e) {
			throw new ChildReifyTraceException("silver:extension:implicit_monads:attributeDclInh_Implicit", "te", 8, 6, e);
		}
		
		try {
			semiT = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Semi_t"), childASTs[7]);
		} catch (SilverException e) {
			throw new ChildReifyTraceException("silver:extension:implicit_monads:attributeDclInh_Implicit", "_G_0", 8, 7, e);
		}
		
		// The location annotation is the only one accepted, so it is read from slot 0 of
		// annotationASTs.
		try {
			coreLocation = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch (SilverException e) {
			throw new AnnotationReifyTraceException("silver:extension:implicit_monads:attributeDclInh_Implicit", "core:location", e);
		}
		
		return new PattributeDclInh_Implicit(implicitKwd, inheritedKwd, attributeKwd, a, tl, colonColonT, te, semiT, coreLocation);
	}
	
	/**
	 * One shared factory instance; Factory keeps no state, so sharing it is enough.
	 */
	public static final NodeFactory<NAGDcl> factory = new Factory();
	
	public static final class Factory extends NodeFactory<NAGDcl> {
		public Factory() {}
		
		@Override
		public final NAGDcl invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Maps the positional arrays straight onto the constructor; children must come in the
			// i_ order and annotations[0] must be the location. originCtx is not used.
			return new PattributeDclInh_Implicit(children[0], children[1], children[2], children[3], children[4], children[5], children[6], children[7], annotations[0]);
		}
		
		@Override
		public final FunctionTypeRep getType() {
			// Same signature that getType checks child by child: eight child types in position
			// order, result AGDcl, plus the single named core:location annotation of type
			// Location.
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:AGDcl"), new TypeRep[] {new BaseTypeRep("silver:extension:implicit_monads:Implicit_kwd"), new BaseTypeRep("silver:definition:core:Inherited_kwd"), new BaseTypeRep("silver:definition:core:Attribute_kwd"), new BaseTypeRep("silver:definition:core:Name"), new BaseTypeRep("silver:definition:type:syntax:BracketedOptTypeExprs"), new BaseTypeRep("silver:definition:core:ColonColon_t"), new BaseTypeRep("silver:definition:type:syntax:TypeExpr"), new BaseTypeRep("silver:definition:core:Semi_t")}, new String[] {"core:location"}, new TypeRep[] {new BaseTypeRep("core:Location")} );
		}
		
		@Override
		public final String toString() {
			return "silver:extension:implicit_monads:attributeDclInh_Implicit";
		}
	}
}
