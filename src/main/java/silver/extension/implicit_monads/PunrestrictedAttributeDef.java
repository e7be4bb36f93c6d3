/*
 * Represents the statement form `unrestricted dl.attr = e;` as a tree node with seven children and
 * a `core:location` annotation. Children are stored as given, possibly unevaluated, and are forced
 * and cached by the typed getters. All attribute equations live in static tables that every
 * instance shares; `initProductionAttributeDefinitions` fills them, keyed by indices from `Init`.
 * The node always forwards. The `fwd` local looks up the attribute's declaration: an implicit or
 * restricted declaration yields an error statement carrying a message, and any other case yields a
 * plain `attributeDef` built from the same `dl`, `attr` and `e`. `reify` and `Factory` are two
 * further ways to build the node, from an AST and from positional arrays.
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
import common.PatternLazy;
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
import core.PbogusLoc;
import core.Pcons;
import core.Perror;
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.core.CAproductionAttributes;
import silver.definition.core.NDefLHS;
import silver.definition.core.NExpr;
import silver.definition.core.NProductionStmt;
import silver.definition.core.NQNameAttrOccur;
import silver.definition.core.PattributeDef;
import silver.definition.core.PerrorAttributeDef;
import silver.definition.core.TDot_t;
import silver.definition.core.TEqual_t;
import silver.definition.core.TSemi_t;
import silver.definition.env.CAdefs;
import silver.definition.env.NDclInfo;
import silver.definition.type.NType;
import silver.langutil.Perr;

/**
 * Production node for the unrestricted attribute equation. The location annotation is handed to
 * the `NProductionStmt` constructor, and equations are looked up through the static tables below.
 */
public final class PunrestrictedAttributeDef extends NProductionStmt {

	/**
	 * Child indices follow source order, from keyword to semicolon. `childTypes`, the constructor
	 * parameters, `getChild`, `getChildLazy` and `reify`'s indexing into `childASTs` all rely on
	 * this same numbering.
	 */
	public static final int i__G_6 = 0;
	
	public static final int i_dl = 1;
	
	public static final int i__G_4 = 2;
	
	public static final int i_attr = 3;
	
	public static final int i__G_2 = 4;
	
	public static final int i_e = 5;
	
	public static final int i__G_0 = 6;
	/**
	 * One entry per child, in index order. Slot 3 is `NQNameAttrOccur.class` because `i_attr` is
	 * 3.
	 */
	public static final Class<?>[] childTypes = new Class<?>[] {
		TUnrestricted_kwd.class, NDefLHS.class, TDot_t.class, NQNameAttrOccur.class, 
		TEqual_t.class, NExpr.class, TSemi_t.class, 
	};

	/**
	 * The count of locals comes from `Init`. `occurs_local` holds their names by local key, and
	 * `getNameOfLocalAttr` reads from it.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_implicit_monads_unrestrictedAttributeDef;
	public static final String[] occurs_local = new String[num_local_attrs];

	/**
	 * Sized by the nonterminal's inherited-attribute count. `initProductionAttributeDefinitions`
	 * sets no entries in it, so `getForwardInheritedAttributes` returns whatever other code has
	 * stored.
	 */
	public static final Lazy[] forwardInheritedAttributes = new Lazy[num_inh_attrs];

	/**
	 * Synthesized equations, indexed by attribute key and shared by all instances. Slots with no
	 * equation hold null, and `getSynthesized` returns that null as is.
	 */
	public static final Lazy[] synthesizedAttributes = new Lazy[num_syn_attrs];

	/**
	 * One row per child position (7 in all). Rows are allocated only for `dl`, `attr` and `e`, so
	 * the token positions 0, 2, 4 and 6 stay null and `getChildInheritedAttributes` returns null
	 * for them.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[7][];
	static {
		childInheritedAttributes[i_dl] = new Lazy[NDefLHS.num_inh_attrs];
		childInheritedAttributes[i_attr] = new Lazy[NQNameAttrOccur.num_inh_attrs];
		childInheritedAttributes[i_e] = new Lazy[NExpr.num_inh_attrs];
	}
	/**
	 * Equations for the locals `restrictedErr`, `implicitErr` and `fwd`, keyed by their `Init`
	 * indices. `localInheritedAttributes` rows are not allocated here.
	 */
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	/**
	 * Each child field holds either a finished value or a deferred one. The matching getter
	 * replaces it with the demanded value on first access.
	 */
	private Object childUnrestrictedKwd;
	private Object child_dl;
	private Object childDot;
	private Object child_attr;
	private Object childEqual;
	private Object child_e;
	private Object childSemi;

	/**
	 * Stores the seven children without evaluating them. The location goes to the superclass,
	 * which backs `getAnno_core_location`.
	 */
	public PunrestrictedAttributeDef(final Object c_unrestrictedKwd, final Object c_dl, final Object c_dot, final Object c_attr, final Object c_equal, final Object c_e, final Object c_semi, final Object a_core_location) {
		super(a_core_location);
		this.childUnrestrictedKwd = c_unrestrictedKwd;
		this.child_dl = c_dl;
		this.childDot = c_dot;
		this.child_attr = c_attr;
		this.childEqual = c_equal;
		this.child_e = c_e;
		this.childSemi = c_semi;
	}
	/**
	 * The origin argument is accepted but not used; the result is the same as calling the
	 * constructor.
	 */
	public static PunrestrictedAttributeDef rtConstruct(final core.NOriginInfo origin, final Object c_unrestrictedKwd, final Object c_dl, final Object c_dot, final Object c_attr, final Object c_equal, final Object c_e, final Object c_semi, final Object a_core_location) {
		return new PunrestrictedAttributeDef(c_unrestrictedKwd, c_dl, c_dot, c_attr, c_equal, c_e, c_semi, a_core_location);
	}
	/**
	 * `Util.demand` forces the stored child, and the result is written back so later calls skip
	 * the evaluation. The cast fails with `ClassCastException` if the child has another type.
	 */
	public final TUnrestricted_kwd getChild__G_6() {
		return (TUnrestricted_kwd) (childUnrestrictedKwd = Util.demand(childUnrestrictedKwd));
	}
	public final NDefLHS getChild_dl() {
		return (NDefLHS) (child_dl = Util.demand(child_dl));
	}
	public final TDot_t getChild__G_4() {
		return (TDot_t) (childDot = Util.demand(childDot));
	}
	public final NQNameAttrOccur getChild_attr() {
		return (NQNameAttrOccur) (child_attr = Util.demand(child_attr));
	}
	public final TEqual_t getChild__G_2() {
		return (TEqual_t) (childEqual = Util.demand(childEqual));
	}
	public final NExpr getChild_e() {
		return (NExpr) (child_e = Util.demand(child_e));
	}
	public final TSemi_t getChild__G_0() {
		return (TSemi_t) (childSemi = Util.demand(childSemi));
	}
	/**
	 * Returns the forced child for an index from 0 to 6. Any other index gives null rather than
	 * throwing.
	 */
	public final Object getChild(final int index) {
		switch (index) {
		case i__G_6: return this.getChild__G_6();
		case i_dl: return this.getChild_dl();
		case i__G_4: return this.getChild__G_4();
		case i_attr: return this.getChild_attr();
		case i__G_2: return this.getChild__G_2();
		case i_e: return this.getChild_e();
		case i__G_0: return this.getChild__G_0();
		default: return null;
		}
	}
	/**
	 * Returns the stored child without forcing it. Before the first typed getter call this may
	 * still be a deferred value; afterwards it is the cached result.
	 */
	public final Object getChildLazy(final int index) {
		switch (index) {
		case i__G_6: return childUnrestrictedKwd;
		case i_dl: return child_dl;
		case i__G_4: return childDot;
		case i_attr: return child_attr;
		case i__G_2: return childEqual;
		case i_e: return child_e;
		case i__G_0: return childSemi;
		default: return null;
		}
	}
	/**
	 * Fixed at 7 to match `childTypes` and the index constants.
	 */
	public final int getNumberOfChildren() {
		return 7;
	}
	public final Lazy getSynthesized(final int index) {
		return synthesizedAttributes[index];
	}
	public final Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}
	public final Lazy[] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
	}
	/**
	 * Always true, so every instance forwards to the tree that `evalForward` produces.
	 */
	public final boolean hasForward() {
		return true;
	}
	/**
	 * Decorates the `fwd` local through the context, then undecorates it. The forward is therefore
	 * a plain tree built by the `fwd` equation, whichever branch that equation took.
	 */
	public final Node evalForward(final DecoratedNode context) {
		return (NProductionStmt) context.localDecorated(Init.fwd__ON__silver_extension_implicit_monads_unrestrictedAttributeDef).undecorate();
	}
	public final Lazy getForwardInheritedAttributes(final int index) {
		return forwardInheritedAttributes[index];
	}
	public final Lazy getLocal(final int key) {
		return localAttributes[key];
	}
	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}

	public final String getNameOfLocalAttr(final int index) {
		return occurs_local[index];
	}
	public String getName() {
		return "silver:extension:implicit_monads:unrestrictedAttributeDef";
	}
	/**
	 * Forces all seven children and unifies each one's runtime type with its expected type, in
	 * index order. The first mismatch raises `SilverInternalError`, wrapped in a `TraceException`
	 * that names the child. When every check passes, the result is the fixed `ProductionStmt`
	 * type.
	 */
	public final TypeRep getType() {
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:extension:implicit_monads:Unrestricted_kwd"), Reflection.getType(this.getChild__G_6()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (final SilverException e) {
			throw new TraceException("While constructing type of child '_G_6' of production 'silver:extension:implicit_monads:unrestrictedAttributeDef'", e);
		}
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:DefLHS"), Reflection.getType(this.getChild_dl()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (final SilverException e) {
			throw new TraceException("While constructing type of child 'dl' of production 'silver:extension:implicit_monads:unrestrictedAttributeDef'", e);
		}
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Dot_t"), Reflection.getType(this.getChild__G_4()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (final SilverException e) {
			throw new TraceException("While constructing type of child '_G_4' of production 'silver:extension:implicit_monads:unrestrictedAttributeDef'", e);
		}
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:QNameAttrOccur"), Reflection.getType(this.getChild_attr()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (final SilverException e) {
			throw new TraceException("While constructing type of child 'attr' of production 'silver:extension:implicit_monads:unrestrictedAttributeDef'", e);
		}
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Equal_t"), Reflection.getType(this.getChild__G_2()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (final SilverException e) {
			throw new TraceException("While constructing type of child '_G_2' of production 'silver:extension:implicit_monads:unrestrictedAttributeDef'", e);
		}
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Expr"), Reflection.getType(this.getChild_e()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (final SilverException e) {
			throw new TraceException("While constructing type of child 'e' of production 'silver:extension:implicit_monads:unrestrictedAttributeDef'", e);
		}
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Semi_t"), Reflection.getType(this.getChild__G_0()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (final SilverException e) {
			throw new TraceException("While constructing type of child '_G_0' of production 'silver:extension:implicit_monads:unrestrictedAttributeDef'", e);
		}
		return new BaseTypeRep("silver:definition:core:ProductionStmt");
	}
	/**
	 * Installs this production's equations into the static tables. Until it has run, the lookup
	 * methods above return null for these keys.
	 */
	static void initProductionAttributeDefinitions() {
		// The unparse output reads "\tunrestricted ", then dl, ".", the attribute, " = ", e and
		// ";".
		synthesizedAttributes[silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_ProductionStmt] = new Lazy() { public final Object eval(final DecoratedNode context) {
			final OriginContext originCtx = context.originCtx;
			return new StringCatter(new StringCatter("\tunrestricted "), new StringCatter((StringCatter) context.childDecorated(i_dl).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_DefLHS), new StringCatter(new StringCatter(".")
				, new StringCatter((StringCatter) context.childDecorated(i_attr).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_QNameAttrOccur)
				, new StringCatter(new StringCatter(" = "), new StringCatter((StringCatter) context.childDecorated(i_e).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Expr), new StringCatter(";")))))));
			}
		};
		// The collection attribute object is created only when the slot is empty, so an object
		// already placed there is kept. Its base is set to the empty list, meaning this statement
		// adds no production attributes.
		if ((synthesizedAttributes[silver.definition.core.Init.silver_definition_core_productionAttributes__ON__silver_definition_core_ProductionStmt]) == null) {
			((Object[])synthesizedAttributes)[silver.definition.core.Init.silver_definition_core_productionAttributes__ON__silver_definition_core_ProductionStmt] = new CAproductionAttributes(silver.definition.core.Init.silver_definition_core_productionAttributes__ON__silver_definition_core_ProductionStmt);
		}
		((CollectionAttribute) (synthesizedAttributes[silver.definition.core.Init.silver_definition_core_productionAttributes__ON__silver_definition_core_ProductionStmt])).setBase(new Lazy() { public final Object eval(final DecoratedNode context) {
			final OriginContext originCtx = context.originCtx;
			return ConsCell.nil;
			}
		});
		// Same pattern for `defs`: the slot is filled only if empty, and the base is an empty
		// list, so the statement itself defines nothing in the environment.
		if ((synthesizedAttributes[silver.definition.core.Init.silver_definition_env_defs__ON__silver_definition_core_ProductionStmt]) == null) {
			((Object[])synthesizedAttributes)[silver.definition.core.Init.silver_definition_env_defs__ON__silver_definition_core_ProductionStmt] = new CAdefs(silver.definition.core.Init.silver_definition_env_defs__ON__silver_definition_core_ProductionStmt);
		}
		((CollectionAttribute) (synthesizedAttributes[silver.definition.core.Init.silver_definition_env_defs__ON__silver_definition_core_ProductionStmt])).setBase(new Lazy() { public final Object eval(final DecoratedNode context) {
			final OriginContext originCtx = context.originCtx;
			return ConsCell.nil;
			}
		});
		// `dl` receives the decorated `attr` child as `defLHSattr`, while `attr` receives `dl`'s
		// `typerep` as `attrFor`. Each child reads the other, and this works because both values
		// are computed lazily on demand.
		childInheritedAttributes[i_dl][silver.definition.core.Init.silver_definition_core_defLHSattr__ON__silver_definition_core_DefLHS] = new Lazy() { public final Object eval(final DecoratedNode context) {
			final OriginContext originCtx = context.originCtx;
			return context.childDecorated(i_attr);
			}
		};
		childInheritedAttributes[i_attr][silver.definition.core.Init.silver_definition_core_attrFor__ON__silver_definition_core_QNameAttrOccur] = new Lazy() { public final Object eval(final DecoratedNode context) {
			final OriginContext originCtx = context.originCtx;
			return (NType) (context.childDecorated(i_dl).synthesized(silver.definition.core.Init.silver_definition_type_typerep__ON__silver_definition_core_DefLHS));
			}
		};
		// Builds a one-element list holding an `err` at the statement's location. The message
		// names the attribute using `attr`'s unparse and ends with "is restricted". It is only
		// used when the declaration match hits a restricted declaration.
		localAttributes[Init.restrictedErr__ON__silver_extension_implicit_monads_unrestrictedAttributeDef] = new Lazy() { public final Object eval(final DecoratedNode context) {
			final OriginContext originCtx = context.originCtx;
			return Pcons.invoke((new OriginContext(context.undecorate(), null)), new Thunk(new Thunk.Evaluable() { public final Object eval() {
				return new Perr((new OriginContext(context.undecorate(), null)).makeNewConstructionOrigin(true), new Thunk(new Thunk.Evaluable() { public final Object eval() {
					return ((NProductionStmt) context.undecorate()).getAnno_core_location();
					}
				}), new Thunk(new Thunk.Evaluable() { public final Object eval() {
					return new StringCatter(new StringCatter("Unrestricted equations can only be used for attributes "), new StringCatter(new StringCatter("not declared to be restricted or implicit; ")
					, new StringCatter((StringCatter) context.childDecorated(i_attr).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_QNameAttrOccur)
					, new StringCatter(" is restricted"))));
					}
				}));
				}
			}), ConsCell.nil);
			}
		};
		// Same shape as `restrictedErr`, but the message ends with "is implicit". It is chosen for
		// implicit declarations.
		localAttributes[Init.implicitErr__ON__silver_extension_implicit_monads_unrestrictedAttributeDef] = new Lazy() { public final Object eval(final DecoratedNode context) {
			final OriginContext originCtx = context.originCtx;
			return Pcons.invoke((new OriginContext(context.undecorate(), null)), new Thunk(new Thunk.Evaluable() { public final Object eval() {
				return new Perr((new OriginContext(context.undecorate(), null)).makeNewConstructionOrigin(true), new Thunk(new Thunk.Evaluable() { public final Object eval() {
					return ((NProductionStmt) context.undecorate()).getAnno_core_location();
					}
				}), new Thunk(new Thunk.Evaluable() { public final Object eval() {
					return new StringCatter(new StringCatter("Unrestricted equations can only be used for attributes "), new StringCatter(new StringCatter("not declared to be restricted or implicit; ")
					, new StringCatter((StringCatter) context.childDecorated(i_attr).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_QNameAttrOccur)
					, new StringCatter(" is implicit"))));
					}
				}));
				}
			}), ConsCell.nil);
			}
		};
		// If `attr` was found, the attribute's declaration decides the result. Otherwise the
		// forward is a plain `attributeDef` made from the same `dl`, `attr` and `e`, with new `.`,
		// `=` and `;` tokens placed at `PbogusLoc` and the statement's own location. For example,
		// `unrestricted top.x = 1;` where `x` has a restricted synthesized declaration forwards to
		// an `errorAttributeDef` carrying `restrictedErr`.
		localAttributes[Init.fwd__ON__silver_extension_implicit_monads_unrestrictedAttributeDef] = new Lazy() { public final Object eval(final DecoratedNode context) {
			final OriginContext originCtx = context.originCtx;
			return ((boolean) (context.childDecorated(i_attr).synthesized(silver.definition.core.Init.silver_definition_core_found__ON__silver_definition_core_QNameAttrOccur))) ? (new Thunk(new Thunk.Evaluable() { public final NProductionStmt eval() {
				// Result used when the declaration walk ends on a node that has no forward and
				// matches none of the four cases. It yields the same plain `attributeDef` as the
				// not-found branch.
				final Thunk<NProductionStmt> failThunk = new Thunk<NProductionStmt>(new Thunk.Evaluable() { public final NProductionStmt eval() {
					return (NProductionStmt) (new Thunk(new Thunk.Evaluable() { public final NProductionStmt eval() {
						new Thunk(new Thunk.Evaluable() { public final NProductionStmt eval() {
							return ((NProductionStmt) (Perror.invoke((new OriginContext(context.undecorate(), null)), (new StringCatter("Error: pattern match failed at silver:extension:implicit_monads ProductionBody.sv:141:17\n")))));
							}
						});
						// The unrestricted keyword is dropped. `dl`, `attr` and `e` are passed
						// undecorated, and the three punctuation tokens are created fresh.
						return (new PattributeDef((Thunk.<Object>transformUndecorate(context.childDecoratedLazy(i_dl))), (new Thunk(new Thunk.Evaluable() { public final Object eval() {
							return new TDot_t((new StringCatter(".")), (PbogusLoc.invoke((new OriginContext(context.undecorate(), null))))); }})), (Thunk.<Object>transformUndecorate(context.childDecoratedLazy(i_attr))), (new Thunk(new Thunk.Evaluable() { public final Object eval() {
							return new TEqual_t((new StringCatter("=")), (PbogusLoc.invoke((new OriginContext(context.undecorate(), null))))); }})), (Thunk.<Object>transformUndecorate(context.childDecoratedLazy(i_e))), (new Thunk(new Thunk.Evaluable() { public final Object eval() {
							return new TSemi_t((new StringCatter(";")), (PbogusLoc.invoke((new OriginContext(context.undecorate(), null))))); }})), (new Thunk(new Thunk.Evaluable() { public final Object eval() {
							return (Object) (((NProductionStmt) context.undecorate()).getAnno_core_location()); }}))));
						}
					})).eval();
					}
				});
				return (NProductionStmt) (new Thunk(new Thunk.Evaluable() { public final NProductionStmt eval() {
					// Reads `attr`'s `attrDcl`. Further down, it is decorated with no inherited
					// attributes and passed in as the first scrutinee of the match.
					final Thunk<NDclInfo> currMatch = new Thunk<NDclInfo>(new Thunk.Evaluable() { public final NDclInfo eval() {
						return (NDclInfo) (context.childDecorated(i_attr).synthesized(silver.definition.core.Init.silver_definition_core_attrDcl__ON__silver_definition_core_QNameAttrOccur));
						}
					});
					return ((new PatternLazy<DecoratedNode, NProductionStmt>() { public final NProductionStmt eval(final DecoratedNode context, DecoratedNode scrutineeIter) {
						// Match on the attribute's declaration, following forwards until a case applies
						while (true) {
							// Each pass of the loop tests the current declaration node's
							// production class against the four declaration forms.
							final DecoratedNode scrutinee = scrutineeIter;
							final Node scrutineeNode = scrutinee.undecorate();
							// Implicit inherited declaration: forwards to an error statement
							// carrying `implicitErr`. `dl` and `attr` are passed decorated, `e`
							// undecorated, together with the statement's location. The thunks
							// created just above are never evaluated.
							if (scrutineeNode instanceof PimplicitInhDcl) {
								new Thunk<StringCatter>(new Thunk.Evaluable() { public final StringCatter eval() { return (StringCatter) scrutinee.childAsIs(0); }});
								new Thunk<ConsCell>(new Thunk.Evaluable() { public final ConsCell eval() { return (ConsCell) scrutinee.childAsIs(1); }});
								new Thunk<DecoratedNode>(new Thunk.Evaluable() { public final DecoratedNode eval() { return scrutinee.childDecorated(2); }});
								return (new PerrorAttributeDef(context.localAsIsLazy(Init.implicitErr__ON__silver_extension_implicit_monads_unrestrictedAttributeDef), (context.childDecoratedLazy(i_dl)), (context.childDecoratedLazy(i_attr)), (Thunk.<Object>transformUndecorate(context.childDecoratedLazy(i_e))), (new Thunk(new Thunk.Evaluable() { public final Object eval() {
									return (Object) (((NProductionStmt) context.undecorate()).getAnno_core_location()); }})))); 
							}
							// Implicit synthesized declaration is handled the same way as implicit
							// inherited, with the same `implicitErr` message.
							if (scrutineeNode instanceof PimplicitSynDcl) {
								new Thunk<StringCatter>(new Thunk.Evaluable() { public final StringCatter eval() { return (StringCatter) scrutinee.childAsIs(0); }});
								new Thunk<ConsCell>(new Thunk.Evaluable() { public final ConsCell eval() { return (ConsCell) scrutinee.childAsIs(1); }});
								new Thunk<DecoratedNode>(new Thunk.Evaluable() { public final DecoratedNode eval() { return scrutinee.childDecorated(2); }});
								return (new PerrorAttributeDef(context.localAsIsLazy(Init.implicitErr__ON__silver_extension_implicit_monads_unrestrictedAttributeDef), (context.childDecoratedLazy(i_dl)), (context.childDecoratedLazy(i_attr)), (Thunk.<Object>transformUndecorate(context.childDecoratedLazy(i_e))), (new Thunk(new Thunk.Evaluable() { public final Object eval() {
									return (Object) (((NProductionStmt) context.undecorate()).getAnno_core_location()); }})))); 
							}
							// Restricted inherited declaration: the error statement carries
							// `restrictedErr` instead. The children and location are passed the
							// same way.
							if (scrutineeNode instanceof PrestrictedInhDcl) {
								new Thunk<StringCatter>(new Thunk.Evaluable() { public final StringCatter eval() { return (StringCatter) scrutinee.childAsIs(0); }});
								new Thunk<ConsCell>(new Thunk.Evaluable() { public final ConsCell eval() { return (ConsCell) scrutinee.childAsIs(1); }});
								new Thunk<DecoratedNode>(new Thunk.Evaluable() { public final DecoratedNode eval() { return scrutinee.childDecorated(2); }});
								return (new PerrorAttributeDef(context.localAsIsLazy(Init.restrictedErr__ON__silver_extension_implicit_monads_unrestrictedAttributeDef), (context.childDecoratedLazy(i_dl)), (context.childDecoratedLazy(i_attr)), (Thunk.<Object>transformUndecorate(context.childDecoratedLazy(i_e))), (new Thunk(new Thunk.Evaluable() { public final Object eval() {
									return (Object) (((NProductionStmt) context.undecorate()).getAnno_core_location()); }})))); 
							}
							// Restricted synthesized declaration also uses `restrictedErr`, so
							// both restricted forms report the same message.
							if (scrutineeNode instanceof PrestrictedSynDcl) {
								new Thunk<StringCatter>(new Thunk.Evaluable() { public final StringCatter eval() { return (StringCatter) scrutinee.childAsIs(0); }});
								new Thunk<ConsCell>(new Thunk.Evaluable() { public final ConsCell eval() { return (ConsCell) scrutinee.childAsIs(1); }});
								new Thunk<DecoratedNode>(new Thunk.Evaluable() { public final DecoratedNode eval() { return scrutinee.childDecorated(2); }});
								return (new PerrorAttributeDef(context.localAsIsLazy(Init.restrictedErr__ON__silver_extension_implicit_monads_unrestrictedAttributeDef), (context.childDecoratedLazy(i_dl)), (context.childDecoratedLazy(i_attr)), (Thunk.<Object>transformUndecorate(context.childDecoratedLazy(i_e))), (new Thunk(new Thunk.Evaluable() { public final Object eval() {
									return (Object) (((NProductionStmt) context.undecorate()).getAnno_core_location()); }})))); 
							}
							// Once a node with no forward is reached without a match, the loop
							// ends with the plain `attributeDef` from `failThunk`.
							if (!scrutineeIter.undecorate().hasForward()) {
								return failThunk.eval();
							}
							// Moves to the declaration's forward and tests again. The loop runs
							// until a case matches or a node has no forward.
							scrutineeIter = scrutineeIter.forward();
						}
					}
				}).eval(context, currMatch.eval().decorate(context, (Lazy[]) null))); 
				}
			}).eval());
			}
		}).eval()) : (new PattributeDef((Thunk.<Object>transformUndecorate(context.childDecoratedLazy(i_dl))), (new Thunk(new Thunk.Evaluable() { public final Object eval() {
			return new TDot_t((new StringCatter(".")), (PbogusLoc.invoke((new OriginContext(context.undecorate(), null))))); }})), (Thunk.<Object>transformUndecorate(context.childDecoratedLazy(i_attr))), (new Thunk(new Thunk.Evaluable() { public final Object eval() {
			return new TEqual_t((new StringCatter("=")), (PbogusLoc.invoke((new OriginContext(context.undecorate(), null))))); }})), (Thunk.<Object>transformUndecorate(context.childDecoratedLazy(i_e))), (new Thunk(new Thunk.Evaluable() { public final Object eval() {
			return new TSemi_t((new StringCatter(";")), (PbogusLoc.invoke((new OriginContext(context.undecorate(), null))))); }})), (new Thunk(new Thunk.Evaluable() { public final Object eval() {
			return (Object) (((NProductionStmt) context.undecorate()).getAnno_core_location()); }}))));
			}
		};
	}
	/**
	 * Rebuilds the node from an AST. It first checks that `resultType` unifies with
	 * `ProductionStmt`, that there are exactly 7 child ASTs, and that the annotation names are
	 * exactly `core:location`. For example, 6 children raise "expected 7 child(ren), but got 6."
	 * Each child is then reified against its expected type, and a failure is wrapped in
	 * `ChildReifyTraceException` naming the child and its index.
	 */
	public final static PunrestrictedAttributeDef reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annoNames, final NAST[] annoASTs) {
		// Only checked when Java assertions are enabled.
		assert(annoNames.length == annoASTs.length);
		// `core:location` is the only annotation, so it sits at index 0 of `annoASTs`.
		final int coreLocationIndex = 0;
		final TypeRep givenType = new BaseTypeRep("silver:definition:core:ProductionStmt");
		if (!TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:implicit_monads:unrestrictedAttributeDef AST.");
		}
		if (childASTs.length != 7) {
			throw new common.exceptions.SilverError("Production silver:extension:implicit_monads:unrestrictedAttributeDef expected 7 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnoNames = new String[] { "core:location", };
		// `Arrays.equals` compares both length and order, so a missing or extra annotation name
		// fails here.
		if (!Arrays.equals(annoNames, expectedAnnoNames)) {
			throw new common.exceptions.SilverError("Production silver:extension:implicit_monads:unrestrictedAttributeDef expected " + Util.namesToString(expectedAnnoNames, "no") + " annotation(s), but got " + Util.namesToString(annoNames, "none") + ".");
		}
		Object c_unrestrictedKwd = null;
		Object c_dl;
		try {
			c_unrestrictedKwd = Reflection.reify(rules, new BaseTypeRep("silver:extension:implicit_monads:Unrestricted_kwd"), childASTs[PunrestrictedAttributeDef.i__G_6]);
			c_dl = null;
		} catch (SilverException e) {
			throw new ChildReifyTraceException("silver:extension:implicit_monads:unrestrictedAttributeDef", "_G_6", 7, PunrestrictedAttributeDef.i__G_6, e);
		}
		Object c_dot;
		try {
			c_dl = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:DefLHS"), childASTs[PunrestrictedAttributeDef.i_dl]);
			c_dot = null;
		} catch (SilverException e) {
			throw new ChildReifyTraceException("silver:extension:implicit_monads:unrestrictedAttributeDef", "dl", 7, PunrestrictedAttributeDef.i_dl, e);
		}
		Object c_attr;
		try {
			c_dot = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Dot_t"), childASTs[PunrestrictedAttributeDef.i__G_4]);
			c_attr = null;
		} catch (SilverException e) {
			throw new ChildReifyTraceException("silver:extension:implicit_monads:unrestrictedAttributeDef", "_G_4", 7, PunrestrictedAttributeDef.i__G_4, e);
		}
		Object c_equal;
		try {
			c_attr = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:QNameAttrOccur"), childASTs[PunrestrictedAttributeDef.i_attr]);
			c_equal = null;
		} catch (SilverException e) {
			throw new ChildReifyTraceException("silver:extension:implicit_monads:unrestrictedAttributeDef", "attr", 7, PunrestrictedAttributeDef.i_attr, e);
		}
		Object c_e;
		try {
			c_equal = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Equal_t"), childASTs[PunrestrictedAttributeDef.i__G_2]);
			c_e = null;
		} catch (SilverException e) {
			throw new ChildReifyTraceException("silver:extension:implicit_monads:unrestrictedAttributeDef", "_G_2", 7, PunrestrictedAttributeDef.i__G_2, e);
		}
		Object c_semi;
		try {
			c_e = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Expr"), childASTs[PunrestrictedAttributeDef.i_e]);
			c_semi = null;
		} catch (SilverException e) {
			throw new ChildReifyTraceException("silver:extension:implicit_monads:unrestrictedAttributeDef", "e", 7, PunrestrictedAttributeDef.i_e, e);
		}
		Object child_semi;
		try {
			c_semi = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Semi_t"), childASTs[PunrestrictedAttributeDef.i__G_0]);
			child_semi = null;
		} catch (SilverException e) {
			throw new ChildReifyTraceException("silver:extension:implicit_monads:unrestrictedAttributeDef", "_G_0", 7, PunrestrictedAttributeDef.i__G_0, e);
		}
		Object anno_core_location;
		try {
			// The location AST is reified as `core:Location`; a failure is reported through
			// `AnnotationReifyTraceException`.
			anno_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annoASTs[coreLocationIndex]);
		} catch (SilverException e) {
			throw new AnnotationReifyTraceException("silver:extension:implicit_monads:unrestrictedAttributeDef", "core:location", e);
		}
		// Builds the node from the reified children and location, in constructor order.
		return new PunrestrictedAttributeDef(c_unrestrictedKwd, c_dl, c_dot, c_attr, c_equal, c_e, c_semi, anno_core_location);
	}
	/**
	 * Builds the node from positional arrays. `children` must follow the index order,
	 * `annotations[0]` is the location, and the origin context is not used.
	 */
	public static final class Factory extends NodeFactory<NProductionStmt> {
		public final NProductionStmt invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PunrestrictedAttributeDef(children[0], children[1], children[2], children[3], children[4], children[5], children[6], annotations[0]);
		}
		/**
		 * Function type with the seven child types as parameters in index order, one named
		 * annotation `core:location` of type `core:Location`, and `ProductionStmt` as the result.
		 */
		public final FunctionTypeRep getType() {
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:ProductionStmt"),
				new TypeRep[] { new BaseTypeRep("silver:extension:implicit_monads:Unrestricted_kwd"), new BaseTypeRep("silver:definition:core:DefLHS"), new BaseTypeRep("silver:definition:core:Dot_t"), new BaseTypeRep("silver:definition:core:QNameAttrOccur"), new BaseTypeRep("silver:definition:core:Equal_t"), new BaseTypeRep("silver:definition:core:Expr"), new BaseTypeRep("silver:definition:core:Semi_t") },
					new String[] {
					"core:location"
				},
				new TypeRep[] {
					new BaseTypeRep("core:Location")
				});
		}
		public final String toString() {
			return "silver:extension:implicit_monads:unrestrictedAttributeDef";
		}
	}
	/**
	 * A single shared factory instance, used to build this production without calling the
	 * constructor directly.
	 */
	public static final NodeFactory<NProductionStmt> factory = new Factory();
}
