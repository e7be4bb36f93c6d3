/*
 * Models the tree node for an inherited attribute declaration, with seven children (two keywords,
 * a name, a bracketed type-variable list, a double colon, a type expression and a semicolon) and a
 * location annotation. A node is built through the constructor, rtConstruct, the Factory or reify
 * from an AST, and stores its children as given until a getter demands them. Its attribute
 * equations sit in static tables shared by every instance and indexed by numbers from Init. Those
 * slots start out null and are filled only by initProductionAttributeDefinitions, so that method
 * must run before any node is decorated. The equations produce unparse text, the full name fName,
 * a single inhDef entry in defs and the error list, and pass environments down to the tl and te
 * children.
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

import silver.definition.env.CAdefs;
import silver.definition.env.PgetAttrDclAll;
import silver.definition.env.PinhDef;
import silver.definition.type.syntax.NBracketedOptTypeExprs;
import silver.definition.type.syntax.NTypeExpr;
import silver.langutil.CAerrors;
import silver.langutil.Perr;

// Production declaration
public final class PattributeDclInh extends NAGDcl {
	// Child indices
	public static final int i__G_6 = 0;
	public static final int i__G_5 = 1;
	public static final int i_a = 2;
	public static final int i_tl = 3;
	public static final int i__G_2 = 4;
	public static final int i_te = 5;
	public static final int i__G_0 = 6;
	/**
	 * The entries are in the same order as the index constants above and the constructor
	 * parameters, so childTypes[i] is the expected class of the child at index i.
	 */
	public static final Class<?>[] childTypes = {TInherited_kwd.class,TAttribute_kwd.class,NName.class,NBracketedOptTypeExprs.class,TColonColon_t.class,NTypeExpr.class,TSemi_t.class};
	/**
	 * The count comes from Init and sizes every per-local table below, so fName's key must be
	 * below it.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_attributeDclInh;
	public static final String[] occurs_local = new String[num_local_attrs];
	/**
	 * The production never forwards (see hasForward), so no shown code fills this table and its
	 * slots stay null.
	 */
	public static final Lazy[] forwardInheritedAttributes = new Lazy[num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[num_syn_attrs];
	/**
	 * There is one row per child (7 in all), but only the nonterminal children a, tl and te get an
	 * array in the static block below. The terminal rows stay null.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[7][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	static {
		// Each row is sized by that child's own inherited-attribute count, so a row is indexed by
		// the child's attribute numbers, not this production's.
		childInheritedAttributes[i_a] = new Lazy[NName.num_inh_attrs];
		childInheritedAttributes[i_tl] = new Lazy[NBracketedOptTypeExprs.num_inh_attrs];
		childInheritedAttributes[i_te] = new Lazy[NTypeExpr.num_inh_attrs];
	}
	/**
	 * Each child field holds whatever was passed in, possibly a not-yet-evaluated value, until its
	 * getter replaces it with the demanded result.
	 */
	private Object child_inheritedKwd;
	private Object child_attributeKwd;
	private Object child_a;
	private Object child_tl;
	private Object child_colonColons;
	private Object child_te;
	private Object child_semi;
	// Constructor
	public  PattributeDclInh(final Object c_inheritedKwd, final Object c_attributeKwd, final Object c_a, final Object c_tl, final Object c_colonColons, final Object c_te, final Object c_semi, final Object a_core_location) {
		// Only the location annotation goes to the superclass; the children are kept in this
		// class's own fields.
		super(a_core_location);
	
		this.child_inheritedKwd = c_inheritedKwd;
		this.child_attributeKwd = c_attributeKwd;
		this.child_a = c_a;
		this.child_tl = c_tl;
		this.child_colonColons = c_colonColons;
		this.child_te = c_te;
		this.child_semi = c_semi;
	}
	// Factory for reflective construction
	public static PattributeDclInh rtConstruct(NOriginInfo _origin, final Object c_inheritedKwd, final Object c_attributeKwd, final Object c_a, final Object c_tl, final Object c_colonColons, final Object c_te, final Object c_semi, final Object a_core_location) {
		// The _origin argument is not passed on, so this builds exactly what the constructor alone
		// would.
		return new PattributeDclInh(c_inheritedKwd, c_attributeKwd, c_a, c_tl, c_colonColons, c_te, c_semi, a_core_location);
	}
	// Factory for Silver
	public static final NodeFactory<NAGDcl> factory = new Factory();
	// Child access by name
	public final TInherited_kwd getChild__G_6() {
		// The result of Util.demand is written back into the field before the cast, so later calls
		// return the stored value without demanding it again.
		return (TInherited_kwd) (child_inheritedKwd = Util.demand(child_inheritedKwd));
	}
	public final TAttribute_kwd getChild__G_5() {
		return (TAttribute_kwd) (child_attributeKwd = Util.demand(child_attributeKwd));
	}
	public final NName getChild_a() {
		return (NName) (child_a = Util.demand(child_a));
	}
	public final NBracketedOptTypeExprs getChild_tl() {
		return (NBracketedOptTypeExprs) (child_tl = Util.demand(child_tl));
	}
	public final TColonColon_t getChild__G_2() {
		return (TColonColon_t) (child_colonColons = Util.demand(child_colonColons));
	}
	public final NTypeExpr getChild_te() {
		return (NTypeExpr) (child_te = Util.demand(child_te));
	}
	public final TSemi_t getChild__G_0() {
		return (TSemi_t) (child_semi = Util.demand(child_semi));
	}

	// Child access by index
	@Override
	public Object getChild(final int index) {
		// Each case goes through the demanding getter, so a lazy child is evaluated here. An index
		// outside 0..6 returns null instead of throwing.
		switch (index) {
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
	@Override
	public Object getChildLazy(final int index) {
		// Unlike getChild, this returns the stored field as it stands, which may still be
		// unevaluated if no getter has run yet.
		switch (index) {
		case i__G_6: return child_inheritedKwd;
		case i__G_5: return child_attributeKwd;
		case i_a: return child_a;
		case i_tl: return child_tl;
		case i__G_2: return child_colonColons;
		case i_te: return child_te;
		case i__G_0: return child_semi;
		default: return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		// The count matches the length of childTypes and the seven cases in getChild.
		return 7;
	}
	@Override
	public Lazy getSynthesized(final int index) {
		// This returns null for an attribute index whose slot initProductionAttributeDefinitions
		// never filled.
		return synthesizedAttributes[index];
	}
	
	@Override
	public Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}

	@Override
	public Lazy[] getChildInheritedAttributes(final int key) {
		// For the terminal children (indices 0, 1, 4 and 6) this returns null, because the static
		// block gives only a, tl and te a row.
		return childInheritedAttributes[key];
	}

	@Override
	public boolean hasForward() {
		// Returning false tells callers never to call evalForward on this production.
		return false;
	}

	@Override
	public Node evalForward(final DecoratedNode context) {
		// No forward equation exists, so reaching this means a caller ignored hasForward.
		throw new SilverInternalError("Production silver:definition:core:attributeDclInh erroneously claimed to forward");
	}

	@Override
	public Lazy getForwardInheritedAttributes(final int index) {
		// This reads from a table that stays all null, since nothing is forwarded.
		return forwardInheritedAttributes[index];
	}

	@Override
	public Lazy getLocal(final int key) {
		// The key is a local index from Init, such as the one for fName. Any key that
		// initProductionAttributeDefinitions left unset yields null.
		return localAttributes[key];
	}

	@Override
	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}

	@Override
	public final String getNameOfLocalAttr(int index) {
		// The name comes from occurs_local, indexed like localAttributes.
		return occurs_local[index];
	}

	@Override
	public String getName() {
		return "silver:definition:core:attributeDclInh";
	}

	// Construct the type representation, checking each child's type
	@Override
	public final TypeRep getType() {
		// The children are demanded one at a time in index order 0 to 6, and each is unified with
		// its expected base type. A SilverException raised for a child is wrapped in a
		// TraceException naming that child, so only the first failing child is reported.
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Inherited_kwd"), Reflection.getType(getChild__G_6()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (SilverException e) {
			throw new TraceException("While constructing type of child '_G_6' of production 'silver:definition:core:attributeDclInh'", e);
		}
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Attribute_kwd"), Reflection.getType(getChild__G_5()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (SilverException e) {
			throw new TraceException("While constructing type of child '_G_5' of production 'silver:definition:core:attributeDclInh'", e);
		}
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Name"), Reflection.getType(getChild_a()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (SilverException e) {
			throw new TraceException("While constructing type of child 'a' of production 'silver:definition:core:attributeDclInh'", e);
		}
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:type:syntax:BracketedOptTypeExprs"), Reflection.getType(getChild_tl()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (SilverException e) {
			throw new TraceException("While constructing type of child 'tl' of production 'silver:definition:core:attributeDclInh'", e);
		}
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:ColonColon_t"), Reflection.getType(getChild__G_2()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (SilverException e) {
			throw new TraceException("While constructing type of child '_G_2' of production 'silver:definition:core:attributeDclInh'", e);
		}
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:type:syntax:TypeExpr"), Reflection.getType(getChild_te()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (SilverException e) {
			throw new TraceException("While constructing type of child 'te' of production 'silver:definition:core:attributeDclInh'", e);
		}
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Semi_t"), Reflection.getType(getChild__G_0()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (SilverException e) {
			throw new TraceException("While constructing type of child '_G_0' of production 'silver:definition:core:attributeDclInh'", e);
		}
		// The production takes no type parameters, so the result is always the plain AGDcl type
		// once all seven checks pass.
		return new BaseTypeRep("silver:definition:core:AGDcl");
	}

	// Attribute definitions
	static void initProductionAttributeDefinitions() {
		// The checks below are added to this.
		if (synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] == null) {
			// The errors collection is created only if the slot is empty, because the two addPiece
			// calls further down write to the same slot. This base value and those two pieces
			// together make up this production's errors.
			synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] = new silver.langutil.CAerrors(silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl);
		}
		((common.CollectionAttribute) synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl]).setBase(new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				// The base is the error list that the te child synthesizes, read from its
				// decorated form.
				return (common.ConsCell) context.childDecorated(i_te).synthesized(silver.definition.type.syntax.Init.silver_langutil_errors__ON__silver_definition_type_syntax_TypeExpr);
			}
		});
		// Nothing declared, occurring, imported here.
		for (final int attr : new int[] {silver.definition.core.Init.silver_definition_env_occursDefs__ON__silver_definition_core_AGDcl, silver.definition.core.Init.silver_definition_env_moduleNames__ON__silver_definition_core_AGDcl}) {
			if (synthesizedAttributes[attr] == null) {
				// The attribute index picks the collection class: the occursDefs index gets
				// CAoccursDefs, and any other index in the loop, that is moduleNames, gets
				// CAmoduleNames.
				synthesizedAttributes[attr] = attr == silver.definition.core.Init.silver_definition_env_occursDefs__ON__silver_definition_core_AGDcl ? new silver.definition.env.CAoccursDefs(attr) : new silver.definition.env.CAmoduleNames(attr);
			}
			((common.CollectionAttribute) synthesizedAttributes[attr]).setBase(new common.Lazy() {
				public final Object eval(final common.DecoratedNode context) {
					return common.ConsCell.nil;
				}
			});
		}
		// jarName follows the same create-if-absent pattern, and its base is a fresh nothing value
		// on each evaluation.
		if (synthesizedAttributes[silver.definition.core.Init.silver_definition_core_jarName__ON__silver_definition_core_AGDcl] == null) {
			synthesizedAttributes[silver.definition.core.Init.silver_definition_core_jarName__ON__silver_definition_core_AGDcl] = new silver.definition.core.CAjarName(silver.definition.core.Init.silver_definition_core_jarName__ON__silver_definition_core_AGDcl);
		}
		((common.CollectionAttribute) synthesizedAttributes[silver.definition.core.Init.silver_definition_core_jarName__ON__silver_definition_core_AGDcl]).setBase(new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				return new core.Pnothing();
			}
		});
		// The text is built by joining "inherited attribute ", the name's unparse, the type-list
		// unparse, " :: ", the type's unparse and ";". For example, if the name unparses as "x",
		// the list as empty text and the type as "Integer", the result is "inherited attribute x
		// :: Integer;". No space is put between the name and the list.
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_core_AGDcl] = new Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
				OriginContext originCtx = context.originCtx;
				return
						new StringCatter(new StringCatter("inherited attribute "),
							new StringCatter((StringCatter)context.childDecorated(i_a).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_Name), // tree reference, equation
							new StringCatter((StringCatter)context.childDecorated(i_tl).synthesized(silver.definition.type.syntax.Init.silver_langutil_unparse__ON__silver_definition_type_syntax_BracketedOptTypeExprs), // tree reference, equation
							new StringCatter(new StringCatter(" :: "),
							new StringCatter((StringCatter)context.childDecorated(i_te).synthesized(silver.definition.type.syntax.Init.silver_langutil_unparse__ON__silver_definition_type_syntax_TypeExpr), // tree reference, equation
							new StringCatter(";"))))))
					; // end of equation for silver:langutil:unparse within silver:definition:core:attributeDclInh
			}
		}; // end of equation
		// The full name is the grammarName inherited by this node, then ":", then the name child's
		// name. For example, grammar "g" and name "x" give "g:x". Both defs and the duplicate
		// check below read this local.
		localAttributes[Init.fName__ON__silver_definition_core_attributeDclInh] = new Lazy() { // equation
			@Override
			public final Object eval(final DecoratedNode context) {
				OriginContext originCtx = context.originCtx;
				return
						new StringCatter((StringCatter)context.inherited(Init.silver_definition_core_grammarName__ON__silver_definition_core_AGDcl), // inh ref, equation
							new StringCatter(new StringCatter(":"),
							(StringCatter)context.childDecorated(i_a).synthesized(Init.silver_definition_core_name__ON__silver_definition_core_Name))) // tree reference, local value
					; // end of local attribute value for silver:definition:core:fName within silver:definition:core:attributeDclInh (silver:definition:core)
			}
		}; // end of local equation
		// The base is a one-element list holding the inhDef for this declaration. Every argument
		// is handed over as a thunk or lazy reference, so the grammar name, fName, tl's free
		// variables and te's typerep are evaluated only when the definition's fields are demanded.
		if (synthesizedAttributes[Init.silver_definition_env_defs__ON__silver_definition_core_AGDcl] == null) synthesizedAttributes[Init.silver_definition_env_defs__ON__silver_definition_core_AGDcl] = new CAdefs(Init.silver_definition_env_defs__ON__silver_definition_core_AGDcl); // create collection attribute if absent
		((CollectionAttribute)synthesizedAttributes[Init.silver_definition_env_defs__ON__silver_definition_core_AGDcl]).setBase(new Lazy() { // plus (master) piece
			@Override
			public final Object eval(final DecoratedNode context) {
				OriginContext originCtx = context.originCtx;
				return
						Pcons.invoke(new OriginContext(context.undecorate(), null),
							new Thunk(new Thunk.Evaluable() {
								@Override
								public final Object eval() {
									return 
											PinhDef.invoke(new OriginContext(context.undecorate(), null),
												context.contextInheritedLazy(Init.silver_definition_core_grammarName__ON__silver_definition_core_AGDcl),
												new Thunk(new Thunk.Evaluable() {
													@Override
													public final Object eval() {
														// The location given to the definition is taken from
														// the undecorated Name child's own annotation, not
														// from this node's location.
														return ((NName)context.childDecorated(i_a).undecorate()).getAnno_core_location();
													}
												}),
												context.localAsIsLazy(Init.fName__ON__silver_definition_core_attributeDclInh),
												context.childDecoratedSynthesizedLazy(i_tl, silver.definition.type.syntax.Init.silver_definition_type_freeVariables__ON__silver_definition_type_syntax_BracketedOptTypeExprs),
												context.childDecoratedSynthesizedLazy(i_te, silver.definition.type.syntax.Init.silver_definition_type_typerep__ON__silver_definition_type_syntax_TypeExpr));
								}
							}),
							ConsCell.nil);
			}
		});
		// The initialEnv of tl is simply this node's inherited env, passed through unchanged.
		childInheritedAttributes[i_tl][silver.definition.type.syntax.Init.silver_definition_type_syntax_initialEnv__ON__silver_definition_type_syntax_BracketedOptTypeExprs] = new Lazy() { // equation
			@Override
			public final Object eval(final DecoratedNode context) {
				OriginContext originCtx = context.originCtx;
				return
						(DecoratedNode)context.inherited(Init.silver_definition_env_env__ON__silver_definition_core_AGDcl) // inh ref, equation
					; // end of child inherited attribute value for silver:definition:type:syntax:initialEnv within child 'tl' (number 3)
			}
		}; // end of child inherited equation
		// The env of tl is read from tl's own synthesized envBindingTyVars. That attribute must
		// therefore not depend on tl's env, or evaluating it would loop back to itself.
		childInheritedAttributes[i_tl][silver.definition.type.syntax.Init.silver_definition_env_env__ON__silver_definition_type_syntax_BracketedOptTypeExprs] = new Lazy() { // equation
			@Override
			public final Object eval(final DecoratedNode context) {
				OriginContext originCtx = context.originCtx;
				return
						(DecoratedNode)context.childDecorated(i_tl).synthesized(silver.definition.type.syntax.Init.silver_definition_type_syntax_envBindingTyVars__ON__silver_definition_type_syntax_BracketedOptTypeExprs) // tree reference, equation
					; // end of child inherited attribute value for silver:definition:env:env within child 'tl' (number 3)
			}
		}; // end of child inherited equation
		// te gets the same environment that tl synthesizes, rather than this node's env, so te is
		// checked against what tl produced.
		childInheritedAttributes[i_te][silver.definition.type.syntax.Init.silver_definition_env_env__ON__silver_definition_type_syntax_TypeExpr] = new Lazy() { // equation
			@Override
			public final Object eval(final DecoratedNode context) {
				OriginContext originCtx = context.originCtx;
				return
						(DecoratedNode)context.childDecorated(i_tl).synthesized(silver.definition.type.syntax.Init.silver_definition_type_syntax_envBindingTyVars__ON__silver_definition_type_syntax_BracketedOptTypeExprs) // tree reference, equation
					; // end of child inherited attribute value for silver:definition:env:env within child 'te' (number 5)
			}
		}; // end of child inherited equation
		// The create-if-absent check is repeated so that this piece still has a collection to
		// join, whichever equation set up the slot first.
		if (synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] == null) synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] = new CAerrors(Init.silver_langutil_errors__ON__silver_definition_core_AGDcl); // create collection attribute if absent
		((CollectionAttribute)synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_AGDcl]).addPiece(new Lazy() { // plus piece
			@Override
			public final Object eval(final DecoratedNode context) {
				// getAttrDclAll is asked for every declaration of fName in this node's env, and
				// the list length decides the result. A count of 0 or 1 gives an empty list, while
				// 2 or more gives one error. For example, two entries for "g:x" produce the single
				// error "Attribute 'g:x' is already bound." at the name's location.
				OriginContext originCtx = context.originCtx;
				// Report an error when more than one declaration of this attribute is in scope
				return
						((PlistLength.invoke(new OriginContext(context.undecorate(), null),
								new Thunk(new Thunk.Evaluable() {
									@Override
									public final Object eval() {
										return 
												PgetAttrDclAll.invoke(new OriginContext(context.undecorate(), null),
													context.localAsIsLazy(Init.fName__ON__silver_definition_core_attributeDclInh),
													context.contextInheritedLazy(Init.silver_definition_env_env__ON__silver_definition_core_AGDcl));
									}
								})).intValue() > 1) ?
								Pcons.invoke(new OriginContext(context.undecorate(), null),
									new Thunk(new Thunk.Evaluable() {
										@Override
										public final Object eval() {
											return 
													new Perr(new OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true),
														new Thunk(new Thunk.Evaluable() {
															@Override
															public final Object eval() {
																return ((NName)context.childDecorated(i_a).undecorate()).getAnno_core_location();
															}
														}),
														new Thunk(new Thunk.Evaluable() {
															@Override
															public final Object eval() {
																return 
																		new StringCatter(new StringCatter("Attribute '"),
																			new StringCatter((StringCatter)context.localAsIs(Init.fName__ON__silver_definition_core_attributeDclInh),
																			new StringCatter("' is already bound.")))
																	;
															}
														}));
										}
									}),
									ConsCell.nil) :
								ConsCell.nil); // end of piece (attribute) silver:langutil:errors within silver:definition:core:attributeDclInh
			}
		});
		// The last errors piece adds the errorsTyVars list that tl synthesizes, next to the te
		// base and the duplicate-binding piece above.
		if (synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] == null) synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] = new CAerrors(Init.silver_langutil_errors__ON__silver_definition_core_AGDcl); // create collection attribute if absent
		((CollectionAttribute)synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_AGDcl]).addPiece(new Lazy() { // plus piece
			@Override
			public final Object eval(final DecoratedNode context) {
				OriginContext originCtx = context.originCtx;
				return
						(ConsCell)context.childDecorated(i_tl).synthesized(silver.definition.type.syntax.Init.silver_definition_type_syntax_errorsTyVars__ON__silver_definition_type_syntax_BracketedOptTypeExprs) // tree reference
					; // end of piece (attribute) silver:langutil:errors within silver:definition:core:attributeDclInh
			}
		});
	}

	public static PattributeDclInh reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		// The two annotation arrays run in parallel, so a name at index i pairs with the AST at
		// the same index.
		assert(annotationNames.length == annotationASTs.length);
		// Annotation variables found on this production.
		int ia_core_location = 0; 

		// Check the type
		final TypeRep givenType = new BaseTypeRep("silver:definition:core:AGDcl");
		// The requested result type must unify with AGDcl; otherwise reify stops before touching
		// any child.
		if (!TypeRep.unify(resultType, givenType)) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:core:attributeDclInh AST.");
		}

		// Check that the children are the correct length
		if (childASTs.length != 7) {
			// The arity is checked before any child is reified, so a wrong count fails without
			// partial work.
			throw new SilverError("Production silver:definition:core:attributeDclInh expected 7 child(ren), but got " + childASTs.length + ".");
		}

		// Check that the known annotations are present
		final String[] expectedAnnotationNames = { "core:location" };
		// The names must equal exactly the one-entry array, so a missing, extra or differently
		// named annotation is rejected.
		if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production silver:definition:core:attributeDclInh expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}

		// Reify children
		Object c_inheritedKwd = null;
		Object c_attributeKwd = null;
		Object c_a = null;
		Object c_tl = null;
		Object c_colonColons = null;
		Object c_te = null;
		Object c_semi = null;
		try {
			// The children are reified in index order against the same types getType checks. The
			// first failure is wrapped with the production name, the child name, the child count 7
			// and the failing index.
			c_inheritedKwd = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Inherited_kwd"), childASTs[0]);
		} catch (SilverException se) {
			throw new ChildReifyTraceException("silver:definition:core:attributeDclInh", "_G_6", 7, 0, se);
		}
		try {
			c_attributeKwd = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Attribute_kwd"), childASTs[1]);
		} catch (SilverException se) {
			throw new ChildReifyTraceException("silver:definition:core:attributeDclInh", "_G_5", 7, 1, se);
		}
		try {
			c_a = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Name"), childASTs[2]);
		} catch (SilverException se) {
			throw new ChildReifyTraceException("silver:definition:core:attributeDclInh", "a", 7, 2, se);
		}
		try {
			c_tl = Reflection.reify(rules, new BaseTypeRep("silver:definition:type:syntax:BracketedOptTypeExprs"), childASTs[3]);
		} catch (SilverException se) {
			throw new ChildReifyTraceException("silver:definition:core:attributeDclInh", "tl", 7, 3, se);
		}
		try {
			c_colonColons = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:ColonColon_t"), childASTs[4]);
		} catch (SilverException se) {
			throw new ChildReifyTraceException("silver:definition:core:attributeDclInh", "_G_2", 7, 4, se);
		}
		try {
			c_te = Reflection.reify(rules, new BaseTypeRep("silver:definition:type:syntax:TypeExpr"), childASTs[5]);
		} catch (SilverException se) {
			throw new ChildReifyTraceException("silver:definition:core:attributeDclInh", "te", 7, 5, se);
		}
		try {
			c_semi = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Semi_t"), childASTs[6]);
		} catch (SilverException se) {
			throw new ChildReifyTraceException("silver:definition:core:attributeDclInh", "_G_0", 7, 6, se);
		}

		// Reify annotations
		Object a_core_location = null;
		try {
			// The names check matched exactly one entry, and the assert ties the two arrays'
			// lengths, so the location AST is read from index 0.
			a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch (SilverException se) {
			throw new AnnotationReifyTraceException("silver:definition:core:attributeDclInh", "core:location", se);
		}

		// The reified values go in constructor order, the same order as the child index constants.
		return new PattributeDclInh(c_inheritedKwd, c_attributeKwd, c_a, c_tl, c_colonColons, c_te, c_semi, a_core_location);
	}

	/**
	 * The Factory builds nodes from positional arrays for generic callers, and its getType
	 * describes the same signature that reify and getType enforce.
	 */
	public static final class Factory extends NodeFactory<NAGDcl> {
		public Factory() {}

		@Override
		public final NAGDcl invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// The children are read from positions 0 to 6 in child-index order, and annotations[0]
			// is used as the location. The originCtx argument is not used, and shorter arrays
			// throw an index exception.
			return new PattributeDclInh(children[0], children[1], children[2], children[3], children[4], children[5], children[6], annotations[0]);
		}

		@Override
		public final FunctionTypeRep getType() {
			// This function type lists the seven child types in index order, and the annotation
			// "core:location" has type core:Location, matching what reify expects.
			return new FunctionTypeRep(
				new BaseTypeRep("silver:definition:core:AGDcl"),
				new TypeRep[] {
					new BaseTypeRep("silver:definition:core:Inherited_kwd"),
					new BaseTypeRep("silver:definition:core:Attribute_kwd"),
					new BaseTypeRep("silver:definition:core:Name"),
					new BaseTypeRep("silver:definition:type:syntax:BracketedOptTypeExprs"),
					new BaseTypeRep("silver:definition:core:ColonColon_t"),
					new BaseTypeRep("silver:definition:type:syntax:TypeExpr"),
					new BaseTypeRep("silver:definition:core:Semi_t")
				},
				new String[] {"core:location"},
				new TypeRep[] { new BaseTypeRep("core:Location") });
		}

		@Override
		public final String toString() {
			// The factory prints as the production's full name, the same string that getName
			// returns on instances.
			return "silver:definition:core:attributeDclInh";
		}

	}
}
