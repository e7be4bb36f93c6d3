/*
 * Represents a synthesized-attribute declaration that names several owner types at once. The node
 * has ten children: the keyword tokens, a name `a`, a bracketed optional type list `tl`, a type
 * expression `te`, a qualified-name list `qs` and a semicolon, plus a location annotation.
 * Children may arrive unevaluated, and each typed getter forces its child once and caches the
 * result in the field. The node gets its meaning by forwarding: `evalForward` appends a single
 * `PattributeDclSyn` declaration to the result of `PmakeOccursDclsHelp` over `qs`. The only
 * equation defined here is unparse, stored in static tables that every instance shares and that
 * `initProductionAttributeDefinitions` fills; `reify` and `Factory` are two further ways to build
 * the node.
 */
package silver.extension.convenience;

import common.BaseTypeRep;
import common.FunctionTypeRep;
import common.NodeFactory;
import common.OriginContext;
import common.Reflection;
import common.TypeRep;
import common.Util;
import common.exceptions.ChildReifyTraceException;

import core.NOriginInfo;
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.core.NAGDcl;

/**
 * Extends `NAGDcl`, so the superclass constructor receives the location annotation, and the
 * attribute counts used to size the tables below come from that nonterminal.
 */
public final class PattributeDclSynMultiple extends silver.definition.core.NAGDcl {

	
	

	/**
	 * Child positions used by `childTypes`, `getChild`, `getChildLazy`, the
	 * `childInheritedAttributes` rows and the order of `childASTs` in `reify`; for example `i_qs =
	 * 8` means `childASTs[8]` is reified as a `QNames` value.
	 */
	public static final int i__G_9 = 0;

	public static final int i__G_8 = 1;

	public static final int i_a = 2;

	public static final int i_tl = 3;

	public static final int i__G_5 = 4;

	public static final int i_te = 5;

	public static final int i__G_3 = 6;

	public static final int i__G_2 = 7;

	public static final int i_qs = 8;

	public static final int i__G_0 = 9;


	
	/**
	 * Parallel to the index constants: entry `i` is the class expected for child `i`, so inserting
	 * or reordering a child means updating both lists together.
	 */
	public static final Class<?> childTypes[] = new Class<?>[] {
		silver.definition.core.TSynthesized_kwd.class, /* synthesized */
		silver.definition.core.TAttribute_kwd.class, /* attribute */
		silver.definition.core.NName.class, /* a */
		silver.definition.type.syntax.NBracketedOptTypeExprs.class, /* tl */
		silver.definition.core.TColonColon_t.class, /* :: */
		silver.definition.type.syntax.NTypeExpr.class, /* te */
		silver.definition.core.TOccurs_kwd.class, /* occurs */
		silver.definition.core.TOn_kwd.class, /* on */
		silver.extension.convenience.NQNames.class, /* qs */
		silver.definition.core.TSemi_t.class /* ; */
	};

	
	/**
	 * Sized from a count held in `Init`, so the local tables below have exactly as many slots as
	 * the local attributes registered for this production.
	 */
	public static final int num_local_attrs = silver.extension.convenience.Init.count_local__ON__silver_extension_convenience_attributeDclSynMultiple;
	
	/**
	 * Holds the name of each local attribute by index, for `getNameOfLocalAttr`; this file writes
	 * no entries into it.
	 */
	public static final String occurs_local[] = new String[num_local_attrs];
	


	/**
	 * These tables are static, so all instances share one set of equations; indexes come from the
	 * counts of the `NAGDcl` nonterminal.
	 */
	public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[silver.definition.core.NAGDcl.num_inh_attrs];
	/**
	 * Only the unparse slot is filled in this file, by `initProductionAttributeDefinitions`; every
	 * other slot stays null.
	 */
	public static final common.Lazy[] synthesizedAttributes = new common.Lazy[silver.definition.core.NAGDcl.num_syn_attrs];
	/**
	 * One row per child, ten in all; the static block allocates rows only for the nonterminal
	 * children, so the rows for token children stay null.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[10][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	static {
		// Each row is sized to the inherited-attribute count of that child's own nonterminal, not
		// to the count for `NAGDcl`.
		childInheritedAttributes[i_a] = new common.Lazy[silver.definition.core.NName.num_inh_attrs];
		childInheritedAttributes[i_tl] = new common.Lazy[silver.definition.type.syntax.NBracketedOptTypeExprs.num_inh_attrs];
		childInheritedAttributes[i_te] = new common.Lazy[silver.definition.type.syntax.NTypeExpr.num_inh_attrs];
		childInheritedAttributes[i_qs] = new common.Lazy[silver.extension.convenience.NQNames.num_inh_attrs];
	}

	
	
	/**
	 * Each child field holds either an unevaluated value or the forced child; the matching getter
	 * replaces the first with the second.
	 */
	private Object childSynthesizedKwd;
	
	private Object childAttributeKwd;
	
	private Object child_a;
	
	private Object child_tl;
	
	private Object childColonColon;
	
	private Object child_te;
	
	private Object childOccursKwd;
	
	private Object childOnKwd;
	
	private Object child_qs;
	
	private Object childSemi;
	

	/**
	 * Stores the children without evaluating them, so building the node costs nothing until a
	 * child is asked for.
	 */
	public PattributeDclSynMultiple(final Object c_synthesizedKwd, final Object c_attributeKwd, final Object c_a, final Object c_tl, final Object c_colonColon, final Object c_te, final Object c_occursKwd, final Object c_onKwd, final Object c_qs, final Object c_semi, final Object a_coreLocation) {
		super(a_coreLocation);
		
		this.childSynthesizedKwd = c_synthesizedKwd;
		
		this.childAttributeKwd = c_attributeKwd;
		
		this.child_a = c_a;
		
		this.child_tl = c_tl;
		
		this.childColonColon = c_colonColon;
		
		this.child_te = c_te;
		
		this.childOccursKwd = c_occursKwd;
		
		this.childOnKwd = c_onKwd;
		
		this.child_qs = c_qs;
		
		this.childSemi = c_semi;
		
	}



	/**
	 * The `origin` argument is not used; the call is the same as calling the constructor directly.
	 */
	public static PattributeDclSynMultiple rtConstruct(NOriginInfo origin, final Object c_synthesizedKwd, final Object c_attributeKwd, final Object c_a, final Object c_tl, final Object c_colonColon, final Object c_te, final Object c_occursKwd, final Object c_onKwd, final Object c_qs, final Object c_semi, final Object a_coreLocation) {
		return new PattributeDclSynMultiple(c_synthesizedKwd, c_attributeKwd, c_a, c_tl, c_colonColon, c_te, c_occursKwd, c_onKwd, c_qs, c_semi, a_coreLocation);
	}

	
	/**
	 * `Util.demand` forces the stored value, and writing the result back means later calls skip
	 * the forcing; a value of the wrong class fails at the cast with a `ClassCastException`. The
	 * other nine getters follow the same pattern.
	 */
	public final silver.definition.core.TSynthesized_kwd getChild__G_9() {
		silver.definition.core.TSynthesized_kwd child = (silver.definition.core.TSynthesized_kwd) common.Util.demand(this.childSynthesizedKwd);
		this.childSynthesizedKwd = child;
		return child;
	}
	
	

	
	public final silver.definition.core.TAttribute_kwd getChild__G_8() {
		silver.definition.core.TAttribute_kwd child = (silver.definition.core.TAttribute_kwd) common.Util.demand(this.childAttributeKwd);
		this.childAttributeKwd = child;
		return child;
	}
	
	

	
	public final silver.definition.core.NName getChild_a() {
		silver.definition.core.NName child = (silver.definition.core.NName) common.Util.demand(this.child_a);
		this.child_a = child;
		return child;
	}
	
	

	
	public final silver.definition.type.syntax.NBracketedOptTypeExprs getChild_tl() {
		silver.definition.type.syntax.NBracketedOptTypeExprs child = (silver.definition.type.syntax.NBracketedOptTypeExprs) common.Util.demand(this.child_tl);
		this.child_tl = child;
		return child;
	}
	
	

	
	public final silver.definition.core.TColonColon_t getChild__G_5() {
		silver.definition.core.TColonColon_t child = (silver.definition.core.TColonColon_t) common.Util.demand(this.childColonColon);
		this.childColonColon = child;
		return child;
	}
	
	

	
	public final silver.definition.type.syntax.NTypeExpr getChild_te() {
		silver.definition.type.syntax.NTypeExpr child = (silver.definition.type.syntax.NTypeExpr) common.Util.demand(this.child_te);
		this.child_te = child;
		return child;
	}
	
	

	
	public final silver.definition.core.TOccurs_kwd getChild__G_3() {
		silver.definition.core.TOccurs_kwd child = (silver.definition.core.TOccurs_kwd) common.Util.demand(this.childOccursKwd);
		this.childOccursKwd = child;
		return child;
	}
	
	

	
	public final silver.definition.core.TOn_kwd getChild__G_2() {
		silver.definition.core.TOn_kwd child = (silver.definition.core.TOn_kwd) common.Util.demand(this.childOnKwd);
		this.childOnKwd = child;
		return child;
	}
	
	

	
	/**
	 * This child is the list of owners; `evalForward` reads it only through its qnames synthesized
	 * attribute, and `unparse` reads it through its unparse attribute.
	 */
	public final silver.extension.convenience.NQNames getChild_qs() {
		silver.extension.convenience.NQNames child = (silver.extension.convenience.NQNames) common.Util.demand(this.child_qs);
		this.child_qs = child;
		return child;
	}
	
	

	
	public final silver.definition.core.TSemi_t getChild__G_0() {
		silver.definition.core.TSemi_t child = (silver.definition.core.TSemi_t) common.Util.demand(this.childSemi);
		this.childSemi = child;
		return child;
	}
	
	


	/**
	 * Forces the requested child through its typed getter; an index outside 0 to 9 returns null
	 * rather than throwing.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public Object getChild(final int i) {
		switch(i) {
		case i__G_9: return this.getChild__G_9();
		case i__G_8: return this.getChild__G_8();
		case i_a: return this.getChild_a();
		case i_tl: return this.getChild_tl();
		case i__G_5: return this.getChild__G_5();
		case i_te: return this.getChild_te();
		case i__G_3: return this.getChild__G_3();
		case i__G_2: return this.getChild__G_2();
		case i_qs: return this.getChild_qs();
		case i__G_0: return this.getChild__G_0();
		default: return null;
		}
	}
	
	/**
	 * Returns the raw field without forcing it, so the result is a thunk until the typed getter
	 * for that child has run once.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public Object getChildLazy(final int i) {
		switch(i) {
		case i__G_9: return this.childSynthesizedKwd;
		case i__G_8: return this.childAttributeKwd;
		case i_a: return this.child_a;
		case i_tl: return this.child_tl;
		case i__G_5: return this.childColonColon;
		case i_te: return this.child_te;
		case i__G_3: return this.childOccursKwd;
		case i__G_2: return this.childOnKwd;
		case i_qs: return this.child_qs;
		case i__G_0: return this.childSemi;
		default: return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		// Matches the length of `childTypes` and the length check in `reify`.
		return 10;
	}

	/**
	 * Reads the shared static table; the result is null for any attribute with no equation on this
	 * production, and those attributes are answered through the forward.
	 */
	@Override
	public common.Lazy getSynthesized(final int i) {
		return synthesizedAttributes[i];
	}

	/**
	 * Looks up the table by local-attribute index; the slots of `localInheritedAttributes` are
	 * never filled in this file.
	 */
	@Override
	public common.Lazy[] getLocalInheritedAttributes(final int i) {
		return localInheritedAttributes[i];
	}

	/**
	 * Returns null for the token children, since only rows `i_a`, `i_tl`, `i_te` and `i_qs` were
	 * allocated.
	 */
	@Override
	public common.Lazy[] getChildInheritedAttributes(final int i) {
		return childInheritedAttributes[i];
	}

	/**
	 * Always true, so attributes without an equation here are computed on the tree that
	 * `evalForward` returns.
	 */
	@Override
	public boolean hasForward() {
		return true;
	}

	/**
	 * Builds `PappendAGDcl` from three thunks: a single-owner declaration, the helper's output for
	 * the owners listed in `qs`, and the location. Nothing is evaluated until the forward tree
	 * demands it.
	 */
	@Override
	public common.Node evalForward(final common.DecoratedNode context) {
		return new silver.definition.core.PappendAGDcl(
			new common.Thunk(new common.Thunk.Evaluable() {
				@Override
				public final Object eval() {
					// `PattributeDclSyn` takes seven children: both keyword tokens, `a`, `tl`,
					// `::`, `te` and the semicolon; occurs, on and `qs` are left out. Tokens are
					// passed as they are, while `a`, `tl` and `te` are passed as their decorated
					// children undecorated again.
					return new silver.definition.core.PattributeDclSyn(context.childAsIsLazy(i__G_9),context.childAsIsLazy(i__G_8),common.Thunk.transformUndecorate(context.childDecoratedLazy(i_a)),common.Thunk.transformUndecorate(context.childDecoratedLazy(i_tl)),context.childAsIsLazy(i__G_5),common.Thunk.transformUndecorate(context.childDecoratedLazy(i_te)),context.childAsIsLazy(i__G_0),new common.Thunk(new common.Thunk.Evaluable() {
					@Override
					public final Object eval() {
						// The location is read off the undecorated node inside a thunk, so it is
						// fetched only if the forward declaration asks for it.
						return ((silver.definition.core.NAGDcl) context.undecorate()).getAnno_core_location();
					}
				}));
				}
			}),
			new common.Thunk(new common.Thunk.Evaluable() {
				@Override
				public final Object eval() {
					// Arguments to the helper, in order: an origin context built from the
					// undecorated node, the location, a qualified name built from `a` and `tl`,
					// and the qnames synthesized attribute of `qs`, demanded lazily.
					return silver.extension.convenience.PmakeOccursDclsHelp.invoke(new common.OriginContext(context.undecorate(), null), new common.Thunk(new common.Thunk.Evaluable() {
						@Override
						public final Object eval() {
							return ((silver.definition.core.NAGDcl) context.undecorate()).getAnno_core_location();
						}
					}),new common.Thunk(new common.Thunk.Evaluable() {
						@Override
						public final Object eval() {
							// Wraps a `PqNameId` over `a` together with `tl` in `PqNameWithTL`;
							// the inner id takes its location from child `a`'s own annotation, not
							// from the whole declaration.
							return new silver.extension.convenience.PqNameWithTL(new common.Thunk(new common.Thunk.Evaluable() {
								@Override
								public final Object eval() {
									return new silver.definition.core.PqNameId(common.Thunk.transformUndecorate(context.childDecoratedLazy(i_a)),new common.Thunk(new common.Thunk.Evaluable() {
									@Override
									public final Object eval() {
										return ((silver.definition.core.NName) context.childDecorated(i_a).undecorate()).getAnno_core_location();
									}
								}));
								}
							}),common.Thunk.transformUndecorate(context.childDecoratedLazy(i_tl)));
						}
					}),context.childDecoratedSynthesizedLazy(i_qs, silver.extension.convenience.Init.silver_extension_convenience_qnames__ON__silver_extension_convenience_QNames));
				}
			}),
			new common.Thunk(new common.Thunk.Evaluable() {
				@Override
				public final Object eval() {
					// The appended declaration reuses this node's location, so all three parts of
					// the forward point to the same source span.
					return ((silver.definition.core.NAGDcl) context.undecorate()).getAnno_core_location();
				}
			}));
	}

	@Override
	public common.Lazy getForwardInheritedAttributes(final int i) {
		// Indexed by the inherited-attribute numbers of `NAGDcl`; the slots of
		// `forwardInheritedAttributes` are never filled in this file, so each lookup returns null.
		return forwardInheritedAttributes[i];
	}

	@Override
	public common.Lazy getLocal(final int i) {
		// The slots of `localAttributes` are never filled in this file, so each lookup returns
		// null.
		return localAttributes[i];
	}

	@Override
	public final int getNumberOfLocalAttrs() {
		// Equals the lengths of `occurs_local`, `localAttributes` and `localInheritedAttributes`.
		return num_local_attrs;
	}

	@Override
	public final String getNameOfLocalAttr(final int i) {
		// Because `occurs_local` is never filled in this file, each valid index returns null.
		return occurs_local[i];
	}

	@Override
	public String getName() {
		// The same string is used in every error message below and by `Factory.toString`.
		return "silver:extension:convenience:attributeDclSynMultiple";
	}

	@Override
	public final TypeRep getType() {
		// Forces every child through its getter and unifies its runtime type with the expected
		// base type. Any `SilverException`, including the `SilverInternalError` thrown on a failed
		// unification, is wrapped in a `TraceException` that names the child. Because every child
		// is forced, calling this method evaluates the whole child list.
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Synthesized_kwd"), Reflection.getType(getChild__G_9()) )) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child '_G_9' of production 'silver:extension:convenience:attributeDclSynMultiple'", e);
		}
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Attribute_kwd"), Reflection.getType(getChild__G_8()) )) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child '_G_8' of production 'silver:extension:convenience:attributeDclSynMultiple'", e);
		}
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Name"), Reflection.getType(getChild_a()) )) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'a' of production 'silver:extension:convenience:attributeDclSynMultiple'", e);
		}
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:type:syntax:BracketedOptTypeExprs"), Reflection.getType(getChild_tl()) )) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'tl' of production 'silver:extension:convenience:attributeDclSynMultiple'", e);
		}
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:ColonColon_t"), Reflection.getType(getChild__G_5()) )) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child '_G_5' of production 'silver:extension:convenience:attributeDclSynMultiple'", e);
		}
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:type:syntax:TypeExpr"), Reflection.getType(getChild_te()) )) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'te' of production 'silver:extension:convenience:attributeDclSynMultiple'", e);
		}
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Occurs_kwd"), Reflection.getType(getChild__G_3()) )) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child '_G_3' of production 'silver:extension:convenience:attributeDclSynMultiple'", e);
		}
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:On_kwd"), Reflection.getType(getChild__G_2()) )) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child '_G_2' of production 'silver:extension:convenience:attributeDclSynMultiple'", e);
		}
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:extension:convenience:QNames"), Reflection.getType(getChild_qs()) )) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'qs' of production 'silver:extension:convenience:attributeDclSynMultiple'", e);
		}
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Semi_t"), Reflection.getType(getChild__G_0()) )) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child '_G_0' of production 'silver:extension:convenience:attributeDclSynMultiple'", e);
		}
		// Reached only if all ten unifications succeed; the production always yields `AGDcl`.
		return new BaseTypeRep("silver:definition:core:AGDcl");
	}
	
	/**
	 * Installs the unparse equation in the shared table. It has to run before any instance is
	 * asked for unparse, or `getSynthesized` returns null for that slot.
	 */
	static void initProductionAttributeDefinitions() {
	
	synthesizedAttributes[silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_AGDcl] = 
		new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				common.OriginContext originCtx = context.originCtx;
				// Builds the text as "synthesized attribute " + name of `a` + unparse of `tl` + "
				// :: " + unparse of `te` + " occurs on " + unparse of `qs` + ";". For example, if
				// `a` is named x, `tl` unparses as "", `te` as "T" and `qs` as "Q", the result is
				// "synthesized attribute x :: T occurs on Q;". The keyword and `::` tokens are
				// never read; their text comes from literals.
				return
				new common.StringCatter(
					new common.StringCatter(
						"synthesized attribute "
					),
					new common.StringCatter(
						(common.StringCatter) context.
							childDecorated(
							i_a).
							synthesized(
								silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_Name ),
						new common.StringCatter(
							(common.StringCatter) context.
								childDecorated(
								i_tl).
								synthesized(
									silver.definition.type.syntax.Init.silver_langutil_unparse__ON__silver_definition_type_syntax_BracketedOptTypeExprs ),
							new common.StringCatter(
								new common.StringCatter(
									" :: "
								),
								new common.StringCatter(
									(common.StringCatter) context.
										childDecorated(
										i_te).
										synthesized(
											silver.definition.type.syntax.Init.silver_langutil_unparse__ON__silver_definition_type_syntax_TypeExpr ),
									new common.StringCatter(
										new common.StringCatter(
											" occurs on "
										),
										new common.StringCatter(
											(common.StringCatter) context.
												childDecorated(
												i_qs).
												synthesized(
													silver.extension.convenience.Init.silver_langutil_unparse__ON__silver_extension_convenience_QNames ),
											new common.StringCatter(
												";"
											)
										)
									)
								)
							)
						)
					)
				)
				;
			}
		}; /* silver:langutil:unparse occurs on silver:definition:core:AGDcl */
	
	}
	
	/**
	 * Rebuilds the node from a reflected AST. It checks the result type, the child count and the
	 * annotation names first, then reifies the children in index order; the first failure stops
	 * the method.
	 */
	public static PattributeDclSynMultiple reify(final NAST origAST, final common.ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		// This assertion is checked only when assertions are enabled; otherwise mismatched array
		// lengths go unnoticed here.
		assert annotationNames.length == annotationASTs.length;
		int coreLocationIndex = 0;
		TypeRep givenType = new BaseTypeRep("silver:definition:core:AGDcl");
		// Unification may bind type variables in `resultType`, so the check is also how a caller's
		// expected type gets resolved to `AGDcl`.
		if(!TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:convenience:attributeDclSynMultiple AST.");
		}
		
		if(childASTs.length != 10) {
			throw new common.exceptions.SilverError("Production silver:extension:convenience:attributeDclSynMultiple expected 10 child(ren), but got " + childASTs.length + ".");
		}
		
		String[] expectedAnnotationNames = new String[] {"core:location"};
		// `Arrays.equals` requires exactly one name, "core:location", so an empty list, an extra
		// annotation or a different name is rejected.
		if(!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:extension:convenience:attributeDclSynMultiple expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}
		Object c_synthesizedKwd = null;
		try {
			// Each child is reified with its expected base type. A failure is rethrown as a
			// `ChildReifyTraceException` carrying the production name, the child name, the count
			// 10 and the child's index, which match `childTypes`.
			c_synthesizedKwd = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Synthesized_kwd"), childASTs[0]);
		}  catch (common.exceptions.SilverException e) {
			throw new ChildReifyTraceException("silver:extension:convenience:attributeDclSynMultiple", "_G_9", 10, 0, e);
		}
		
		Object c_attributeKwd = null;
		try {
			c_attributeKwd = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Attribute_kwd"), childASTs[1]);
		}  catch (common.exceptions.SilverException e) {
			throw new ChildReifyTraceException("silver:extension:convenience:attributeDclSynMultiple", "_G_8", 10, 1, e);
		}
		
		Object c_a = null;
		try {
			c_a = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Name"), childASTs[2]);
		}  catch (common.exceptions.SilverException e) {
			throw new ChildReifyTraceException("silver:extension:convenience:attributeDclSynMultiple", "a", 10, 2, e);
		}
		
		Object c_tl = null;
		try {
			c_tl = Reflection.reify(rules, new BaseTypeRep("silver:definition:type:syntax:BracketedOptTypeExprs"), childASTs[3]);
		}  catch (common.exceptions.SilverException e) {
			throw new ChildReifyTraceException("silver:extension:convenience:attributeDclSynMultiple", "tl", 10, 3, e);
		}
		
		Object c_colonColon = null;
		try {
			c_colonColon = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:ColonColon_t"), childASTs[4]);
		}  catch (common.exceptions.SilverException e) {
			throw new ChildReifyTraceException("silver:extension:convenience:attributeDclSynMultiple", "_G_5", 10, 4, e);
		}
		
		Object c_te = null;
		try {
			c_te = Reflection.reify(rules, new BaseTypeRep("silver:definition:type:syntax:TypeExpr"), childASTs[5]);
		}  catch (common.exceptions.SilverException e) {
			throw new ChildReifyTraceException("silver:extension:convenience:attributeDclSynMultiple", "te", 10, 5, e);
		}
		
		Object c_occursKwd = null;
		try {
			c_occursKwd = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Occurs_kwd"), childASTs[6]);
		}  catch (common.exceptions.SilverException e) {
			throw new ChildReifyTraceException("silver:extension:convenience:attributeDclSynMultiple", "_G_3", 10, 6, e);
		}
		
		Object c_onKwd = null;
		try {
			c_onKwd = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:On_kwd"), childASTs[7]);
		}  catch (common.exceptions.SilverException e) {
			throw new ChildReifyTraceException("silver:extension:convenience:attributeDclSynMultiple", "_G_2", 10, 7, e);
		}
		
		Object c_qs = null;
		try {
			c_qs = Reflection.reify(rules, new BaseTypeRep("silver:extension:convenience:QNames"), childASTs[8]);
		}  catch (common.exceptions.SilverException e) {
			throw new ChildReifyTraceException("silver:extension:convenience:attributeDclSynMultiple", "qs", 10, 8, e);
		}
		
		Object c_semi = null;
		try {
			c_semi = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Semi_t"), childASTs[9]);
		}  catch (common.exceptions.SilverException e) {
			throw new ChildReifyTraceException("silver:extension:convenience:attributeDclSynMultiple", "_G_0", 10, 9, e);
		}
		
		Object a_coreLocation = null;
		try {
			// `coreLocationIndex` is always 0, which is valid only because the name check above
			// has guaranteed exactly one annotation.
			a_coreLocation = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[coreLocationIndex]);
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:extension:convenience:attributeDclSynMultiple", "core:location", e);
		}
		
		// Reified children are passed in already evaluated, so the getters' `demand` calls have
		// nothing left to force.
		return new PattributeDclSynMultiple(c_synthesizedKwd, c_attributeKwd, c_a, c_tl, c_colonColon, c_te, c_occursKwd, c_onKwd, c_qs, c_semi, a_coreLocation);
	}
	
	/**
	 * A single shared factory instance; it holds no state, so one instance serves every call.
	 */
	public static final NodeFactory<NAGDcl> factory = new Factory();
	
	public static final class Factory extends NodeFactory<NAGDcl> {
		public Factory() {}

		@Override
		public final NAGDcl invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// The `children` array must follow the index order of the constants above, and
			// `annotations[0]` must be the location; `originCtx` is not used. Arrays that are too
			// short fail with `ArrayIndexOutOfBoundsException`.
			return new PattributeDclSynMultiple(children[0], children[1], children[2], children[3], children[4], children[5], children[6], children[7], children[8], children[9], annotations[0]);
		}

		@Override
		public final FunctionTypeRep getType() {
			// Describes the constructor as a function from the ten child types, in index order, to
			// `AGDcl`, with one annotation named "core:location" of type `core:Location`.
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:AGDcl"), new TypeRep[] {new BaseTypeRep("silver:definition:core:Synthesized_kwd"), new BaseTypeRep("silver:definition:core:Attribute_kwd"), new BaseTypeRep("silver:definition:core:Name"), new BaseTypeRep("silver:definition:type:syntax:BracketedOptTypeExprs"), new BaseTypeRep("silver:definition:core:ColonColon_t"), new BaseTypeRep("silver:definition:type:syntax:TypeExpr"), new BaseTypeRep("silver:definition:core:Occurs_kwd"), new BaseTypeRep("silver:definition:core:On_kwd"), new BaseTypeRep("silver:extension:convenience:QNames"), new BaseTypeRep("silver:definition:core:Semi_t")}, new String[] {"core:location"}, new TypeRep[] {new BaseTypeRep("core:Location")});
		}

		@Override
		public final String toString() {
			// Returns the same name as `getName`, so a factory and the nodes it builds print
			// alike.
			return "silver:extension:convenience:attributeDclSynMultiple";
		}
	}

}
