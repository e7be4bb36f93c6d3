/*
 * Defines the syntax-tree node for the declaration form that unparses as "threaded attribute inh,
 * syn tl :: te;", with nine children and a location annotation. The children are stored as given
 * and forced on first access by the typed getters, which write the forced value back into the
 * field. Attribute equations live in static tables that are shared by every instance, and
 * initProductionAttributeDefinitions fills them. The node forwards to a defsAGDcl that holds two
 * attrDef items, a threadedInhDcl and a threadedSynDcl, built from the same full names, type
 * variables and type. The errors collection gains one duplicate-binding check for each of the two
 * names.
 */
package silver.extension.autoattr;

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
import silver.definition.core.TComma_t;
import silver.definition.core.TSemi_t;
import silver.definition.env.CAmoduleNames;
import silver.definition.env.PattrDef;
import silver.definition.env.PdefaultEnvItem;
import silver.definition.env.PgetAttrDclAll;
import silver.definition.type.syntax.NBracketedOptTypeExprs;
import silver.definition.type.syntax.NTypeExpr;
import silver.langutil.CAerrors;
import silver.langutil.Perr;

/**
 * Node for one threaded-attribute declaration; its evaluation behavior comes from the shared
 * static tables, while each instance only holds its own children and location.
 */
public final class PthreadedAttributeDcl extends NAGDcl {

	/**
	 * Child index constants; the order matches the constructor parameters, childTypes, getChild
	 * and the positions reify reads from childASTs, so i_inh = 2 is the first Name and i_syn = 4
	 * is the second.
	 */
	public static final int i__G_8 = 0;
	public static final int i__G_7 = 1;
	public static final int i_inh = 2;
	public static final int i__G_5 = 3;
	public static final int i_syn = 4;
	public static final int i_tl = 5;
	public static final int i__G_2 = 6;
	public static final int i_te = 7;
	public static final int i__G_0 = 8;
	/**
	 * Indexed by the constants above, so childTypes[i_te] is NTypeExpr and childTypes[i__G_0] is
	 * TSemi_t.
	 */
	public static final Class<?>[] childTypes = {TThreaded_kwd.class, TAttribute_kwd.class, NName.class, TComma_t.class, NName.class, NBracketedOptTypeExprs.class, TColonColon_t.class, NTypeExpr.class, TSemi_t.class};
	/**
	 * Local attribute slots come from the Init counter; occurs_local and the two local tables are
	 * all sized by it and indexed by the same local keys.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_autoattr_threadedAttributeDcl;
	public static final String[] occurs_local = new String[num_local_attrs];

	/**
	 * Each child field holds whatever the constructor received, possibly an unevaluated thunk,
	 * until the matching getter replaces it with the demanded value.
	 */
	private Object child_threaded;
	private Object child_attribute;
	private Object child_inh;
	private Object child_comma;
	private Object child_syn;
	private Object child_tl;
	private Object child_colonColon;
	private Object child_te;
	private Object child_semi;

	/**
	 * Children are stored without evaluation; only the location annotation goes to the NAGDcl
	 * superclass.
	 */
	public PthreadedAttributeDcl(final Object c_threaded, final Object c_attribute, final Object c_inh, final Object c_comma, final Object c_syn, final Object c_tl, final Object c_colonColon, final Object c_te, final Object c_semi, final Object a_core_location) {
		super(a_core_location);
		this.child_threaded = c_threaded;
		this.child_attribute = c_attribute;
		this.child_inh = c_inh;
		this.child_comma = c_comma;
		this.child_syn = c_syn;
		this.child_tl = c_tl;
		this.child_colonColon = c_colonColon;
		this.child_te = c_te;
		this.child_semi = c_semi;

	}

	/**
	 * The origin argument is not stored, so the result is the same as calling the constructor
	 * directly.
	 */
	public static PthreadedAttributeDcl rtConstruct(final NOriginInfo origin, final Object c_threaded, final Object c_attribute, final Object c_inh, final Object c_comma, final Object c_syn, final Object c_tl, final Object c_colonColon, final Object c_te, final Object c_semi, final Object a_core_location) {
		return new PthreadedAttributeDcl(c_threaded, c_attribute, c_inh, c_comma, c_syn, c_tl, c_colonColon, c_te, c_semi, a_core_location);
	}

	/**
	 * Util.demand forces the stored child, and the assignment writes the result back so later
	 * calls and getChildLazy see the forced value instead of the thunk.
	 */
	public final TThreaded_kwd getChild__G_8() {
		return (TThreaded_kwd) (child_threaded = Util.demand(child_threaded));
	}

	public final TAttribute_kwd getChild__G_7() {
		return (TAttribute_kwd) (child_attribute = Util.demand(child_attribute));
	}

	public final NName getChild_inh() {
		return (NName) (child_inh = Util.demand(child_inh));
	}

	public final TComma_t getChild__G_5() {
		return (TComma_t) (child_comma = Util.demand(child_comma));
	}

	public final NName getChild_syn() {
		return (NName) (child_syn = Util.demand(child_syn));
	}

	public final NBracketedOptTypeExprs getChild_tl() {
		return (NBracketedOptTypeExprs) (child_tl = Util.demand(child_tl));
	}

	public final TColonColon_t getChild__G_2() {
		return (TColonColon_t) (child_colonColon = Util.demand(child_colonColon));
	}

	public final NTypeExpr getChild_te() {
		return (NTypeExpr) (child_te = Util.demand(child_te));
	}

	public final TSemi_t getChild__G_0() {
		return (TSemi_t) (child_semi = Util.demand(child_semi));
	}

	/**
	 * Forces the requested child through its typed getter; an index outside 0 to 8 returns null
	 * instead of throwing.
	 */
	@Override
	public Object getChild(final int index) {
		switch (index) {
			case i__G_8: return getChild__G_8();
			case i__G_7: return getChild__G_7();
			case i_inh: return getChild_inh();
			case i__G_5: return getChild__G_5();
			case i_syn: return getChild_syn();
			case i_tl: return getChild_tl();
			case i__G_2: return getChild__G_2();
			case i_te: return getChild_te();
			case i__G_0: return getChild__G_0();
			default: return null;
		}
	}

	/**
	 * Returns the raw field without forcing, so the result is a thunk or a value depending on
	 * whether the typed getter has already run for this instance.
	 */
	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
			case i__G_8: return child_threaded;
			case i__G_7: return child_attribute;
			case i_inh: return child_inh;
			case i__G_5: return child_comma;
			case i_syn: return child_syn;
			case i_tl: return child_tl;
			case i__G_2: return child_colonColon;
			case i_te: return child_te;
			case i__G_0: return child_semi;
			default: return null;
		}
	}

	/**
	 * Nine children, matching the length of childTypes and the first dimension of
	 * childInheritedAttributes.
	 */
	public final int getNumberOfChildren() {
		return 9;
	}

	/**
	 * Lookups go to the static table, so every instance answers with the same Lazy equation,
	 * evaluated against its own DecoratedNode.
	 */
	@Override
	public Lazy getSynthesized(final int index) {
		return synthesizedAttributes[index];
	}

	@Override
	public Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}

	@Override
	public Lazy[] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
	}

	/**
	 * Always forwards, so any attribute with no equation in the tables here is answered by the
	 * tree built in evalForward.
	 */
	@Override
	public boolean hasForward() {
		return true;
	}

	/**
	 * Builds defsAGDcl(cons(attrDef(defaultEnvItem(threadedInhDcl ...)),
	 * cons(attrDef(defaultEnvItem(threadedSynDcl ...)), nil))), with every level wrapped in a
	 * Thunk, so nothing below is built until the forward tree is demanded.
	 */
	@Override
	public Node evalForward(final DecoratedNode context) {
		return new PdefsAGDcl(new Thunk(new Thunk.Evaluable() {
			@Override public final Object eval() {
				return Pcons.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {
					@Override public final Object eval() {
						return new PattrDef(new Thunk(new Thunk.Evaluable() {
							@Override public final Object eval() {
								return PdefaultEnvItem.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {
									@Override public final Object eval() {
										// The arguments are, in order: the two local full names
										// (lazy), the free variables of tl, the typerep of te, the
										// inherited grammarName, and a location. Both declarations
										// receive both full names and differ only in which Name
										// child supplies the location.
										return new PthreadedInhDcl(context.localAsIsLazy(Init.inhFName__ON__silver_extension_autoattr_threadedAttributeDcl), context.localAsIsLazy(Init.synFName__ON__silver_extension_autoattr_threadedAttributeDcl), context.childDecoratedSynthesizedLazy(i_tl, silver.definition.type.syntax.Init.silver_definition_type_freeVariables__ON__silver_definition_type_syntax_BracketedOptTypeExprs), context.childDecoratedSynthesizedLazy(i_te, silver.definition.type.syntax.Init.silver_definition_type_typerep__ON__silver_definition_type_syntax_TypeExpr), context.contextInheritedLazy(silver.definition.core.Init.silver_definition_core_grammarName__ON__silver_definition_core_AGDcl), new Thunk(new Thunk.Evaluable() {
											@Override public final Object eval() {
												// Location of the inh Name child, so diagnostics for
												// the inherited half point at that name instead of
												// at the whole declaration.
												return ((NName) context.childDecorated(i_inh).undecorate()).getAnno_core_location();
											}
										}));
									}
								}));
							}
						}));
					}
				}), new Thunk(new Thunk.Evaluable() {
					// Second list cell: the same arguments as the first, now building
					// threadedSynDcl, and the list ends in nil after it, so the forward declares
					// exactly these two items.
					@Override public final Object eval() {
						return Pcons.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {
							@Override public final Object eval() {
								return new PattrDef(new Thunk(new Thunk.Evaluable() {
									@Override public final Object eval() {
										return PdefaultEnvItem.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {
											@Override public final Object eval() {
												return new PthreadedSynDcl(context.localAsIsLazy(Init.inhFName__ON__silver_extension_autoattr_threadedAttributeDcl), context.localAsIsLazy(Init.synFName__ON__silver_extension_autoattr_threadedAttributeDcl), context.childDecoratedSynthesizedLazy(i_tl, silver.definition.type.syntax.Init.silver_definition_type_freeVariables__ON__silver_definition_type_syntax_BracketedOptTypeExprs), context.childDecoratedSynthesizedLazy(i_te, silver.definition.type.syntax.Init.silver_definition_type_typerep__ON__silver_definition_type_syntax_TypeExpr), context.contextInheritedLazy(silver.definition.core.Init.silver_definition_core_grammarName__ON__silver_definition_core_AGDcl), new Thunk(new Thunk.Evaluable() {
													@Override public final Object eval() {
														// Location of the syn Name child, mirroring the
														// inherited half.
														return ((NName) context.childDecorated(i_syn).undecorate()).getAnno_core_location();
													}
												}));
											}
										}));
									}
								}));
							}
						}), ConsCell.nil);
					}
				}));
			}
		}), new Thunk(new Thunk.Evaluable() {
			// The forwarded defsAGDcl carries this node's own location annotation.
			@Override public final Object eval() {
				return ((NAGDcl) context.undecorate()).getAnno_core_location();
			}
		}));
	}

	/**
	 * Equations for inherited attributes supplied to the forward tree, shared by all instances
	 * like the other tables.
	 */
	@Override
	public Lazy getForwardInheritedAttributes(final int index) {
		return forwardInheritedAttributes[index];
	}

	/**
	 * Local equations are looked up by the Init keys, such as inhFName and synFName, in the static
	 * localAttributes table.
	 */
	@Override
	public Lazy getLocal(final int key) {
		return localAttributes[key];
	}

	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}

	/**
	 * Looks up the display name of a local slot by its index in occurs_local.
	 */
	public final String getNameOfLocalAttr(final int index) {
		return occurs_local[index];
	}

	public String getName() {
		return "silver:extension:autoattr:threadedAttributeDcl";
	}

	/**
	 * Unifies each child's runtime type with its expected base type in index order. A false unify
	 * throws SilverInternalError, and that error or any SilverException from Reflection.getType is
	 * rethrown as a TraceException naming the child. If all nine pass, the type is AGDcl.
	 */
	public final TypeRep getType() {
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:extension:autoattr:Threaded_kwd"), Reflection.getType(getChild__G_8()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (SilverException se) {
			throw new TraceException("While constructing type of child '_G_8' of production 'silver:extension:autoattr:threadedAttributeDcl'", se);
		}
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Attribute_kwd"), Reflection.getType(getChild__G_7()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (SilverException se) {
			throw new TraceException("While constructing type of child '_G_7' of production 'silver:extension:autoattr:threadedAttributeDcl'", se);
		}
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Name"), Reflection.getType(getChild_inh()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (SilverException se) {
			throw new TraceException("While constructing type of child 'inh' of production 'silver:extension:autoattr:threadedAttributeDcl'", se);
		}
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Comma_t"), Reflection.getType(getChild__G_5()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (SilverException se) {
			throw new TraceException("While constructing type of child '_G_5' of production 'silver:extension:autoattr:threadedAttributeDcl'", se);
		}
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Name"), Reflection.getType(getChild_syn()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (SilverException se) {
			throw new TraceException("While constructing type of child 'syn' of production 'silver:extension:autoattr:threadedAttributeDcl'", se);
		}
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:type:syntax:BracketedOptTypeExprs"), Reflection.getType(getChild_tl()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (SilverException se) {
			throw new TraceException("While constructing type of child 'tl' of production 'silver:extension:autoattr:threadedAttributeDcl'", se);
		}
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:ColonColon_t"), Reflection.getType(getChild__G_2()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (SilverException se) {
			throw new TraceException("While constructing type of child '_G_2' of production 'silver:extension:autoattr:threadedAttributeDcl'", se);
		}
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:type:syntax:TypeExpr"), Reflection.getType(getChild_te()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (SilverException se) {
			throw new TraceException("While constructing type of child 'te' of production 'silver:extension:autoattr:threadedAttributeDcl'", se);
		}
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Semi_t"), Reflection.getType(getChild__G_0()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (SilverException se) {
			throw new TraceException("While constructing type of child '_G_0' of production 'silver:extension:autoattr:threadedAttributeDcl'", se);
		}
		return new BaseTypeRep("silver:definition:core:AGDcl");
	}

	/**
	 * Shared equation tables. childInheritedAttributes has nine rows, but only the rows for inh,
	 * syn, tl and te are allocated below, so the terminal children's rows stay null.
	 */
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NAGDcl.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NAGDcl.num_syn_attrs];
	public static final Lazy[][] childInheritedAttributes = new Lazy[9][];
	static {
		childInheritedAttributes[i_inh] = new Lazy[NName.num_inh_attrs];
		childInheritedAttributes[i_syn] = new Lazy[NName.num_inh_attrs];
		childInheritedAttributes[i_tl] = new Lazy[NBracketedOptTypeExprs.num_inh_attrs];
		childInheritedAttributes[i_te] = new Lazy[NTypeExpr.num_inh_attrs];
	}

	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	/**
	 * Installs all equations into the static tables; until it runs, the entries it sets are null.
	 * The two errors pieces and the moduleNames base go into collection attributes that are
	 * created here only if no collection object is already in the slot.
	 */
	static void initProductionAttributeDefinitions() {
		// Rebuilds source text as "threaded attribute " + inh + ", " + syn + " " + tl + " :: " +
		// te + ";" from the children's own unparse results; the space before tl is always emitted,
		// even when tl unparses to an empty string.
		synthesizedAttributes[silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_AGDcl] = new Lazy() {
			@Override public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return new StringCatter(new StringCatter("threaded attribute "), new StringCatter((StringCatter) context.childDecorated(i_inh).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Name), new StringCatter(new StringCatter(", "), new StringCatter((StringCatter) context.childDecorated(i_syn).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Name), new StringCatter(new StringCatter(" "), new StringCatter((StringCatter) context.childDecorated(i_tl).synthesized(silver.definition.type.syntax.Init.silver_langutil_unparse__ON__silver_definition_type_syntax_BracketedOptTypeExprs), new StringCatter(new StringCatter(" :: "), new StringCatter((StringCatter) context.childDecorated(i_te).synthesized(silver.definition.type.syntax.Init.silver_langutil_unparse__ON__silver_definition_type_syntax_TypeExpr), new StringCatter(";")))))))));
			}
		};

		// Reuses an existing collection in the slot if there is one, then sets its base to nil, so
		// this production adds no module names of its own.
		if (synthesizedAttributes[silver.definition.core.Init.silver_definition_env_moduleNames__ON__silver_definition_core_AGDcl] == null) {synthesizedAttributes[silver.definition.core.Init.silver_definition_env_moduleNames__ON__silver_definition_core_AGDcl] = new CAmoduleNames(silver.definition.core.Init.silver_definition_env_moduleNames__ON__silver_definition_core_AGDcl);}
		((CollectionAttribute) synthesizedAttributes[silver.definition.core.Init.silver_definition_env_moduleNames__ON__silver_definition_core_AGDcl]).setBase(new Lazy() {
			@Override public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return ConsCell.nil;
			}
		});

		// Full name of the inherited attribute: grammarName, then ":", then the inh child's name.
		// For example, grammar "a:b" and name "x" give "a:b:x".
		localAttributes[Init.inhFName__ON__silver_extension_autoattr_threadedAttributeDcl] = new Lazy() {
			@Override public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return new StringCatter((StringCatter) context.inherited(silver.definition.core.Init.silver_definition_core_grammarName__ON__silver_definition_core_AGDcl), new StringCatter(new StringCatter(":"), (StringCatter) context.childDecorated(i_inh).synthesized(silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_Name)));
			}
		};
		// The same construction for the syn child, so grammar "a:b" and name "y" give "a:b:y".
		// Both the forward and the error checks read these locals.
		localAttributes[Init.synFName__ON__silver_extension_autoattr_threadedAttributeDcl] = new Lazy() {
			@Override public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return new StringCatter((StringCatter) context.inherited(silver.definition.core.Init.silver_definition_core_grammarName__ON__silver_definition_core_AGDcl), new StringCatter(new StringCatter(":"), (StringCatter) context.childDecorated(i_syn).synthesized(silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_Name)));
			}
		};

		// tl starts from this declaration's own env as its initialEnv.
		childInheritedAttributes[i_tl][silver.definition.type.syntax.Init.silver_definition_type_syntax_initialEnv__ON__silver_definition_type_syntax_BracketedOptTypeExprs] = new Lazy() {
			@Override public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return (DecoratedNode) (context.inherited(silver.definition.core.Init.silver_definition_env_env__ON__silver_definition_core_AGDcl));
			}
		};
		// tl's env is taken from tl's own envBindingTyVars result, so the type variables it binds
		// are visible inside it.
		childInheritedAttributes[i_tl][silver.definition.type.syntax.Init.silver_definition_env_env__ON__silver_definition_type_syntax_BracketedOptTypeExprs] = new Lazy() {
			@Override public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return (DecoratedNode) (context.childDecorated(i_tl).synthesized(silver.definition.type.syntax.Init.silver_definition_type_syntax_envBindingTyVars__ON__silver_definition_type_syntax_BracketedOptTypeExprs));
			}
		};
		// te receives the same environment that tl synthesizes, so type variables named in tl are
		// in scope when te is resolved.
		childInheritedAttributes[i_te][silver.definition.type.syntax.Init.silver_definition_env_env__ON__silver_definition_type_syntax_TypeExpr] = new Lazy() {
			@Override public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return (DecoratedNode) (context.childDecorated(i_tl).synthesized(silver.definition.type.syntax.Init.silver_definition_type_syntax_envBindingTyVars__ON__silver_definition_type_syntax_BracketedOptTypeExprs));
			}
		};

		// Creates the errors collection if absent, then adds a piece that counts every declaration
		// found for inhFName in env. A count of 0 or 1 contributes nil. A count of 2 or more
		// contributes exactly one error at the inh Name's location.
		if (synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] == null) {synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] = new CAerrors(silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl);}
		((CollectionAttribute) synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl]).addPiece(new Lazy() {
			@Override public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return (PlistLength.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {
					@Override public final Object eval() {
						return PgetAttrDclAll.invoke(new OriginContext(context.undecorate(), null), context.localAsIsLazy(Init.inhFName__ON__silver_extension_autoattr_threadedAttributeDcl), context.contextInheritedLazy(silver.definition.core.Init.silver_definition_env_env__ON__silver_definition_core_AGDcl));
					}
				})).intValue() > 1) ? Pcons.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {
					@Override public final Object eval() {
						return new Perr(new OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true), new Thunk(new Thunk.Evaluable() {
							@Override public final Object eval() {
								return ((NName) context.childDecorated(i_inh).undecorate()).getAnno_core_location();
							}
						}), new Thunk(new Thunk.Evaluable() {
							@Override public final Object eval() {
								// With inhFName "a:b:x", the message reads: Attribute 'a:b:x' is
								// already bound.
								return new StringCatter(new StringCatter("Attribute '"), new StringCatter((StringCatter) context.localAsIs(Init.inhFName__ON__silver_extension_autoattr_threadedAttributeDcl), new StringCatter("' is already bound.")));
							}
						}));
					}
				}), ConsCell.nil) : ConsCell.nil;
			}
		});

		// The matching check for synFName. It is a separate piece, so if both names are
		// duplicated, two errors are reported, each at its own Name child.
		if (synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] == null) {synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] = new CAerrors(silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl);}
		((CollectionAttribute) synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl]).addPiece(new Lazy() {
			@Override public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return (PlistLength.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {
					@Override public final Object eval() {
						return PgetAttrDclAll.invoke(new OriginContext(context.undecorate(), null), context.localAsIsLazy(Init.synFName__ON__silver_extension_autoattr_threadedAttributeDcl), context.contextInheritedLazy(silver.definition.core.Init.silver_definition_env_env__ON__silver_definition_core_AGDcl));
					}
				})).intValue() > 1) ? Pcons.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {
					@Override public final Object eval() {
						return new Perr(new OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true), new Thunk(new Thunk.Evaluable() {
							@Override public final Object eval() {
								return ((NName) context.childDecorated(i_syn).undecorate()).getAnno_core_location();
							}
						}), new Thunk(new Thunk.Evaluable() {
							@Override public final Object eval() {
								return new StringCatter(new StringCatter("Attribute '"), new StringCatter((StringCatter) context.localAsIs(Init.synFName__ON__silver_extension_autoattr_threadedAttributeDcl), new StringCatter("' is already bound.")));
							}
						}));
					}
				}), ConsCell.nil) : ConsCell.nil;
			}
		});
	}

	/**
	 * Rebuilds this node from a reflected AST. It checks that resultType unifies with AGDcl, that
	 * there are exactly nine children, and that the annotation names match. It then reifies each
	 * child against its expected type in index order, then the location. The assert runs only when
	 * Java assertions are enabled.
	 */
	public static PthreadedAttributeDcl reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		int coreLocationIndex = 0;
		final TypeRep givenType = new BaseTypeRep("silver:definition:core:AGDcl");
		if (!TypeRep.unify(resultType, givenType)) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:autoattr:threadedAttributeDcl AST.");
		}
		if (childASTs.length != 9) {
			throw new SilverError("Production silver:extension:autoattr:threadedAttributeDcl expected 9 child(ren), but got " + childASTs.length + ".");
		}
		// Arrays.equals requires the same length and order, so an empty array or any extra
		// annotation name is rejected.
		final String[] expectedAnnotationNames = {"core:location"};
		if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production silver:extension:autoattr:threadedAttributeDcl expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}
		Object c_threaded = null;
		try {
			// Each child failure is rethrown naming the child, the child count 9 and its position,
			// so the trace shows which of the nine children could not be rebuilt.
			c_threaded = Reflection.reify(rules, new BaseTypeRep("silver:extension:autoattr:Threaded_kwd"), childASTs[0]);
		} catch (final SilverException se) {
			throw new ChildReifyTraceException("silver:extension:autoattr:threadedAttributeDcl", "_G_8", 9, 0, se);
		}
		Object c_attribute = null;
		try {
			c_attribute = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Attribute_kwd"), childASTs[1]);
		} catch (final SilverException se) {
			throw new ChildReifyTraceException("silver:extension:autoattr:threadedAttributeDcl", "_G_7", 9, 1, se);
		}
		Object c_inh = null;
		try {
			c_inh = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Name"), childASTs[2]);
		} catch (final SilverException se) {
			throw new ChildReifyTraceException("silver:extension:autoattr:threadedAttributeDcl", "inh", 9, 2, se);
		}
		Object c_comma = null;
		try {
			c_comma = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Comma_t"), childASTs[3]);
		} catch (final SilverException se) {
			throw new ChildReifyTraceException("silver:extension:autoattr:threadedAttributeDcl", "_G_5", 9, 3, se);
		}
		Object c_syn = null;
		try {
			c_syn = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Name"), childASTs[4]);
		} catch (final SilverException se) {
			throw new ChildReifyTraceException("silver:extension:autoattr:threadedAttributeDcl", "syn", 9, 4, se);
		}
		Object c_tl = null;
		try {
			c_tl = Reflection.reify(rules, new BaseTypeRep("silver:definition:type:syntax:BracketedOptTypeExprs"), childASTs[5]);
		} catch (final SilverException se) {
			throw new ChildReifyTraceException("silver:extension:autoattr:threadedAttributeDcl", "tl", 9, 5, se);
		}
		Object c_colonColon = null;
		try {
			c_colonColon = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:ColonColon_t"), childASTs[6]);
		} catch (final SilverException se) {
			throw new ChildReifyTraceException("silver:extension:autoattr:threadedAttributeDcl", "_G_2", 9, 6, se);
		}
		Object c_te = null;
		try {
			c_te = Reflection.reify(rules, new BaseTypeRep("silver:definition:type:syntax:TypeExpr"), childASTs[7]);
		} catch (final SilverException se) {
			throw new ChildReifyTraceException("silver:extension:autoattr:threadedAttributeDcl", "te", 9, 7, se);
		}
		Object c_semi = null;
		try {
			c_semi = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Semi_t"), childASTs[8]);
		} catch (final SilverException se) {
			throw new ChildReifyTraceException("silver:extension:autoattr:threadedAttributeDcl", "_G_0", 9, 8, se);
		}
		Object a_core_location = null;
		try {
			// The only annotation, core:location, is read from position 0, which the name check
			// above has already confirmed.
			a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch (final SilverException se) {
			throw new AnnotationReifyTraceException("silver:extension:autoattr:threadedAttributeDcl", "core:location", se);
		}
		return new PthreadedAttributeDcl(c_threaded, c_attribute, c_inh, c_comma, c_syn, c_tl, c_colonColon, c_te, c_semi, a_core_location);
	}

	/**
	 * Single shared factory used to build this production from positional arrays.
	 */
	public static final NodeFactory<NAGDcl> factory = new Factory();

	public static final class Factory extends NodeFactory<NAGDcl> {
		public Factory() {}

		@Override
		public final NAGDcl invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Children are read positionally in index order, children[0] through children[8], and
			// the location from annotations[0].
			return new PthreadedAttributeDcl(children[0], children[1], children[2], children[3], children[4], children[5], children[6], children[7], children[8], annotations[0]);
		}

		@Override
		public final FunctionTypeRep getType() {
			// The nine child types are listed in index order, followed by a single annotation
			// named "core:location" of type core:Location.
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:AGDcl"), new TypeRep[] {new BaseTypeRep("silver:extension:autoattr:Threaded_kwd"), new BaseTypeRep("silver:definition:core:Attribute_kwd"), new BaseTypeRep("silver:definition:core:Name"), new BaseTypeRep("silver:definition:core:Comma_t"), new BaseTypeRep("silver:definition:core:Name"), new BaseTypeRep("silver:definition:type:syntax:BracketedOptTypeExprs"), new BaseTypeRep("silver:definition:core:ColonColon_t"), new BaseTypeRep("silver:definition:type:syntax:TypeExpr"), new BaseTypeRep("silver:definition:core:Semi_t")}, new String[] {"core:location"}, new TypeRep[] {new BaseTypeRep("core:Location")});
		}

		@Override
		public final String toString() {
			// Returns the same full production name that getName reports.
			return "silver:extension:autoattr:threadedAttributeDcl";
		}
	}

}
